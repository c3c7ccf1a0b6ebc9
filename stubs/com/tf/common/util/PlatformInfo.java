/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.util;

/** Look-and-feel choices that follow the operating system. */
public class PlatformInfo extends Platform {
    /** @return true on macOS, where tooltips show no keyboard shortcuts */
    public static boolean isShortcutHidden() {
        return isMac();
    }

    /** @return true on macOS, where guide lines are drawn solid rather than dotted */
    public static boolean useSolidGuideLines() {
        return isMac();
    }

    /** @return false: the program runs on desktop systems */
    public static boolean isMobileDevice() {
        return false;
    }
}
