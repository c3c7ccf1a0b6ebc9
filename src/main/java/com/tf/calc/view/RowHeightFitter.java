package com.tf.calc.view;

import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.RangeList;

/**
 * Fits the heights of the rows of ranges of a sheet to their contents.
 */
public class RowHeightFitter {
    public RowHeightFitter(Book book, int sheetIndex) {
    }

    public void apply(RangeList ranges) {
        // TODO(rowcol)
    }

    /** @return true when a row height changed */
    public boolean isChanged() {
        // TODO(rowcol)
        return false;
    }
}
