package com.tf.cvcalc.view;

/**
 * The handle of a book that is open in a window.
 */
public class WindowBookHandle extends com.tf.cvcalc.doc.BookHandle {
    private final BookWindow window;

    public WindowBookHandle(BookWindow window) {
        this.window = window;
    }

    public BookWindow getWindow() {
        return window;
    }

    public com.tf.cvcalc.doc.Book getBook() {
        return window.getBook();
    }
}
