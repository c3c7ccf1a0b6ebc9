/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.awt;

import java.awt.Dimension;
import java.awt.Toolkit;

/** The screen the program shows on. */
public class ScreenUtil {
    public static Dimension getScreenSize() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }
}
