package com.tf.cvcalc.view.edit;

import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.doc.SheetSelection;

/**
 * Told when the selection of a book's active sheet changes, and when a sheet of the book goes.
 */
public interface SelectionChangeListener {
    void selectionChanged(SheetBounds book, SheetSelection newSelection);

    void sheetRemoved(SheetBounds book);
}
