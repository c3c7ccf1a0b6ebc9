package com.tf.cvcalc.doc;

import com.tf.drawing.SelectionList;

/**
 * A book as a window shows it.
 */
public class ViewBook {
    private final SheetBounds book;

    public ViewBook(SheetBounds book) {
        this.book = book;
    }

    /** @return the selected shapes */
    public SelectionList getSelection() {
        return book.getDrawingModel().getSelectionModel().getSelection();
    }
}
