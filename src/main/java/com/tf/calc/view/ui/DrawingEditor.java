package com.tf.calc.view.ui;

import javax.swing.JTextPane;

/**
 * The editor of a shape's text, laid over the sheet.
 */
public class DrawingEditor extends JTextPane {
}
