package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.BookFrame;

/**
 * The state of a book window.
 */
public class WindowState {
    /**
     * @return true when the window is the active one
     */
    public static boolean isActive(BookFrame frame) {
        return frame.getFrame() != null && frame.getFrame().isActive();
    }
}
