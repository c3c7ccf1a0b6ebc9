/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.manager;

import java.awt.GraphicsEnvironment;

/** What kind of screen the program runs on. */
public class AppManager {
    /** @return true on a screen under 600 pixels high, where dialogs leave out their samples */
    public static boolean isCompactMode() {
        return !GraphicsEnvironment.isHeadless()
                && GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().height < 600;
    }
}
