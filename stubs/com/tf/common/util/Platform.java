/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.util;

import java.util.Locale;

/** The operating system, from the "os.name" system property. */
public class Platform {
    private static final String OS = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

    public static boolean isWindows() {
        return OS.startsWith("windows");
    }

    public static boolean isMac() {
        return OS.startsWith("mac");
    }

    public static boolean isMacOS() {
        return isMac();
    }

    public static boolean isLinux() {
        return OS.startsWith("linux");
    }

    /** @return true on Linux and the other Unix systems, not on macOS */
    public static boolean isUnix() {
        return !isWindows() && !isMac();
    }

    /** @return true on a mobile device, where some menu items are left out */
    public static boolean isLimitedPlatform() {
        return PlatformInfo.isMobileDevice();
    }

    /** @return false: each book has a window of its own */
    public static boolean isMultiDocumentMode() {
        return false;
    }
}
