/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Error log; java.util.logging's console handler writes it to System.err. */
public class DebugLog {
    public static void error(Logger category, String message, Throwable t) {
        category.log(Level.SEVERE, message, t);
    }
}
