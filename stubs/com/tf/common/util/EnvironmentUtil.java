/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.util;

/** What the running platform asks of the program. */
public class EnvironmentUtil {
    /** @return true: the closing of a popup menu is told through a popup menu listener */
    public static boolean requiresPopupListener() {
        return true;
    }
}
