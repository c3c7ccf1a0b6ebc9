/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

/** A command that the drawing layer asks its view to run. */
public class DrawingCommand {
}
