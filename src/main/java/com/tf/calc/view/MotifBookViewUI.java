package com.tf.calc.view;

/**
 * The look of a book pane under the Motif look and feel.
 */
public class MotifBookViewUI extends WindowsBookViewUI {
}
