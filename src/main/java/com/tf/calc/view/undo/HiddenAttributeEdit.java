package com.tf.calc.view.undo;

import com.tf.calc.doc.CalcDocument;
import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.view.SheetView;

/**
 * A hide or show of rows or columns, undone and redone as one step.
 */
public class HiddenAttributeEdit extends RowColumnEdit {
    private boolean recorded;

    /**
     * @param doc the sheet, or a book for its active sheet; the edit keeps all its rows and columns
     */
    public HiddenAttributeEdit(SheetView view, CalcDocument doc, CellSelection selection, CellSelection affected,
            CellRect activeRange) {
        super(view, (CalcSheet) (doc instanceof CalcSheet ? doc : doc.getWorkbook().getActiveSheet()), false);
    }

    /**
     * Records the state before the change. A change made in passes calls this between them too;
     * the first state is kept.
     */
    public void recordState() {
        if (!recorded) {
            begin();
            recorded = true;
        }
    }

    /** Records the state after the change. */
    public void finish() {
        commit();
    }
}
