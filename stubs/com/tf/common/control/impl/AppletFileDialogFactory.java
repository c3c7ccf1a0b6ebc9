/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.control.impl;

import java.awt.Component;
import java.awt.Window;

/** Windows a web page host shows while files travel; the desktop program has none. */
public class AppletFileDialogFactory {
    /** @return null: no window blocks the desktop program */
    public static Window openBlockingWindow(Component owner) {
        return null;
    }

    public static void closeBlockingWindow(Window window) {
    }
}
