package com.tf.calc.view.undo;

import com.tf.calc.view.SpreadsheetView;

import javax.swing.undo.CompoundEdit;

/**
 * The edits that one change made on each sheet of a group selection, undone and redone together.
 */
public class SheetGroupEdit extends CompoundEdit {
    public SheetGroupEdit(SpreadsheetView view, int activeSheet) {
    }
}
