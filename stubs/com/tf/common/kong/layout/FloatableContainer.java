/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.kong.layout;

/** The window or panel that holds a floatable component. */
public interface FloatableContainer {
    boolean isVisible();
}
