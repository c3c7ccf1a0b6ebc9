/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.util;

/** File name helpers. */
public class FileNameUtil {
    /** @return whether the system's file manager hides extensions (Windows and macOS do) */
    public static boolean isHidingExtension() {
        return !Platform.isUnix();
    }
}
