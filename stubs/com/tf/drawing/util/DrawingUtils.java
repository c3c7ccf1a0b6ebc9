/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.util;

/** Helpers of the drawing layer; its class loader finds the layer's resources. */
public class DrawingUtils {
}
