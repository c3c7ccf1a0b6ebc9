/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.debug;

/** The log categories, as named by the debug trace. */
public interface DebugModule extends DebugCategory {
}
