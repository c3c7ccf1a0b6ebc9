/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.ui.dlg;

/** A dialog on the selected shapes. */
public class ShapeDialog {
}
