package com.tf.calc.view;

/**
 * A book pane as the resize tool tip sees it: the root pane that holds the tip, the frame and
 * the book.
 */
public interface BookPane {
    javax.swing.JRootPane getRootPane();

    java.awt.Frame getFrame();

    com.tf.cvcalc.doc.Book getBook();
}
