/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.manager;

import com.tf.common.util.PlatformInfo;

/** How the program runs; see {@link RuntimeEnvironment}. */
public class Environment extends RuntimeEnvironment {
    public static boolean isMobile() {
        return PlatformInfo.isMobileDevice();
    }
}
