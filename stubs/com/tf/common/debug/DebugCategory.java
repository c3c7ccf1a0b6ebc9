/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.debug;

import java.util.logging.Logger;

/** Log categories: each is the java.util.logging logger of one part of the program. */
public interface DebugCategory {
    Logger CALC = Logger.getLogger("com.tf.calc");
}
