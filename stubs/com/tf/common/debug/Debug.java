/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Debug trace (level FINE, hidden by default) and error log. */
public class Debug {
    public static void log(Logger module, String message) {
        module.log(Level.FINE, message);
    }

    public static void logError(Logger module, String message, Throwable t) {
        DebugLog.error(module, message, t);
    }
}
