package com.tf.cvcalc.view;

/**
 * A book view as the whole scrolling window of a book, on which headers draw guide lines.
 */
public abstract class WindowView extends BookView {
}
