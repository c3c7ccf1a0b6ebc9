package com.tf.cvcalc.view;

/**
 * Whatever leads to the window of a book, such as a sheet pane that takes dropped files.
 */
public interface BookViewOwner {
    BookFrame getBookFrame();
}
