package com.tf.calc.view;

import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.RangeList;

/**
 * Widens the columns of ranges of a sheet, just entered or pasted (transposed or not), to fit
 * their contents.
 */
public class SheetSelection {
    public SheetSelection(Book book, int sheetIndex, boolean transpose) {
    }

    public void apply(RangeList ranges) {
        // TODO(rowcol)
    }

    /** @return true when a column width changed */
    public boolean isChanged() {
        // TODO(rowcol)
        return false;
    }
}
