package com.tf.calc.view.undo;

import com.tf.calc.doc.CalcDocument;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.view.SheetView;

/**
 * A show of some ranges and a hide of others, made in two passes and undone as one step.
 */
public class HiddenChangeEdit extends HiddenAttributeEdit {
    public HiddenChangeEdit(SheetView view, CalcDocument doc, CellSelection selection, CellSelection affected,
            CellRect activeRange) {
        super(view, doc, selection, affected, activeRange);
    }
}
