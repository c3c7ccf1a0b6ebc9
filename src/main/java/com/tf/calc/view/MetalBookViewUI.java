package com.tf.calc.view;

/**
 * The look of a book pane under the Metal look and feel.
 */
public class MetalBookViewUI extends WindowsBookViewUI {
}
