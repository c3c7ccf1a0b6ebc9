/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.util;

/** The operating system; see {@link Platform}. */
public class PlatformUtil extends Platform {
    /** @return true where lists are drawn on white: on macOS */
    public static boolean prefersWhiteBackground() {
        return isMac();
    }
}
