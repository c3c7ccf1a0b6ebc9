/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.control;

/** A bar that a window can show, hide and dock by its name; it is its own floatable container. */
public interface FloatableComponent extends com.tf.common.kong.layout.FloatableContainer {
}
