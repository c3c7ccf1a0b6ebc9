/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.undo;

import javax.swing.undo.UndoableEditSupport;

/** Passes the edits of the drawing layer on to its undo listeners. */
public class DrawingUndoManager extends UndoableEditSupport {
}
