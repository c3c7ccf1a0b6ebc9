/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

/** A change of the shapes that the drawing layer tells its views. */
public class DrawingEvent {
}
