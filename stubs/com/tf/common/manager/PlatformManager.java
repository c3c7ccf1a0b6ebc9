/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.manager;

/** Chooses between the editions' user interfaces. */
public class PlatformManager {
    /** @return whether the alternate edition's UI map is used */
    public static boolean usesAlternateUiMap() {
        return EditionManager.isMidEdition();
    }
}
