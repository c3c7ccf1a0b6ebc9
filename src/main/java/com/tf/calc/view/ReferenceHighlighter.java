package com.tf.calc.view;

import com.tf.cvcalc.doc.SheetSelection;

import javax.swing.text.JTextComponent;

/**
 * Highlights the cells a formula being edited refers to, in colours matching their text in the
 * editor, and picks the sheets a reference covers.
 */
public class ReferenceHighlighter {
    private final SpreadsheetView view;

    public ReferenceHighlighter(SpreadsheetView view, CalcSheetView sheetView) {
        this.view = view;
    }

    /**
     * @return true while a reference is highlighted
     */
    public boolean isActive() {
        // TODO(edit)
        return false;
    }

    public void attachToCell(JTextComponent editor, boolean select) {
        // TODO(edit)
    }

    public void attachToFormulaBar(JTextComponent editor, boolean select) {
        // TODO(edit)
    }

    public void setSheetRange(int first, int last) {
        // TODO(edit)
    }

    /**
     * Picks the sheets first to last for the reference.
     */
    public void select(int first, int last) {
        setSheetRange(first, last);
    }

    public void highlight(SheetSelection selection) {
        // TODO(edit)
    }

    public void clearHighlight(SheetSelection selection) {
        // TODO(edit)
    }
}
