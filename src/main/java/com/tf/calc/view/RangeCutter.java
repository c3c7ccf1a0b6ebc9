package com.tf.calc.view;

import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.RangeList;

/**
 * Cuts ranges of a sheet to the clipboard.
 */
public class RangeCutter {
    public RangeCutter(Book book, int sheetIndex) {
    }

    public void cut(RangeList ranges) {
        // TODO(edit)
    }
}
