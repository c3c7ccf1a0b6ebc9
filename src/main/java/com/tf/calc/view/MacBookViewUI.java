package com.tf.calc.view;

/**
 * The look of a book pane under the Mac look and feel.
 */
public class MacBookViewUI extends WindowsBookViewUI {
}
