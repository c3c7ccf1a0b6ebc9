/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

/** The layer of a view on which the shapes of its sheet are painted and moved. */
public class DrawingLayer {
}
