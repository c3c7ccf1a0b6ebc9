package com.tf.cvcalc.view.ui.text;

/**
 * The document of the formula bar: it shows the content of the active cell and takes edits
 * for it.
 */
public class TextDocument extends CellDocument {
}
