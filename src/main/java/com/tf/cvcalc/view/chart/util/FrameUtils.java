package com.tf.cvcalc.view.chart.util;

import java.awt.Frame;

/**
 * Finds the frame of a book window.
 */
public class FrameUtils {
    /**
     * @return the window itself when it is a frame, otherwise null
     */
    public static Frame getFrame(Object window) {
        return window instanceof Frame ? (Frame) window : null;
    }
}
