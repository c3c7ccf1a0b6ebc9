/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.manager;

/** How the program runs: always as a desktop application, not as an applet or embedded bean. */
public class RuntimeEnvironment {
    public static boolean isAppletMode() {
        return false;
    }

    public static boolean isEmbedded() {
        return false;
    }

    /** @return false: Save As takes the keys of the key file in both editions */
    public static boolean isSaveAsShortcut() {
        return false;
    }
}
