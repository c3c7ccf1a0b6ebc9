package com.tf.cvcalc.view;

import java.awt.Frame;

/**
 * A window that shows a book, as file tasks and messages address it.
 */
public interface CalcView {
    /**
     * @return the frame of the window, the owner of its dialogs
     */
    Frame getFrame();
}
