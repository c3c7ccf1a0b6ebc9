package com.tf.calc.view;

/**
 * The display options of a book view.
 */
public class ViewOptions {
}
