/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.util;

import com.tf.common.manager.RuntimeEnvironment;

/** How the program runs and where its files are kept. */
public class RuntimeInfo extends RuntimeEnvironment {
    public static boolean isApplet() {
        return isAppletMode();
    }

    /** @return false: files are kept on the local file system */
    public static boolean isRemoteStorage() {
        return false;
    }
}
