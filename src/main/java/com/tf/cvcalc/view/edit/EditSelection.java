package com.tf.cvcalc.view.edit;

import com.tf.cvcalc.doc.CellRange;

/**
 * The cells picked in a {@link SelectionMode}.
 */
public interface EditSelection {
    CellRange[] getRanges();

    /** @return 0 or 5 while several ranges are picked, 1 for one range */
    int getState();

    /** @return 1 the whole sheet, 3 whole columns, 5 whole rows, 8 cells */
    int getSelectionType();
}
