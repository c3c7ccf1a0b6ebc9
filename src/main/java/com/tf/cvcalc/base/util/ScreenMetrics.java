package com.tf.cvcalc.base.util;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * The resolution of the screen.
 */
public class ScreenMetrics {
    /**
     * @param standard true for the standard 96 dots per inch, false for the screen's own
     * @return the pixels in a point (1/72 inch)
     */
    public static float getPixelsPerPoint(boolean standard) {
        int dpi = standard || GraphicsEnvironment.isHeadless() ? 96 : Toolkit.getDefaultToolkit().getScreenResolution();
        return dpi / 72f;
    }
}
