package com.tf.calc.view.reference;

import com.tf.calc.view.SpreadsheetView;

/**
 * Edits the references of the formula being entered in a book view: picks them from the sheet
 * and writes them into the formula text.
 */
public class ReferenceEditor {
    public ReferenceEditor(SpreadsheetView view) {
    }

    /** Removes the reference rectangles shown. */
    public void clear() {
        // TODO(edit)
    }

    /** @return the references of a formula entered at row, col of the sheet */
    public FormulaReference parse(String formula, int sheet, int col, int row) {
        // TODO(edit)
        return null;
    }

    /** Ends the reference being picked. */
    public void finishReference() {
        // TODO(edit)
    }

    public void dispose() {
        // TODO(edit)
    }
}
