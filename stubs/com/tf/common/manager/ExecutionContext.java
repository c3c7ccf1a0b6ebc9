/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.manager;

/** Where the program runs: on the desktop, never inside a web page. */
public class ExecutionContext {
    public static boolean isWebMode() {
        return false;
    }
}
