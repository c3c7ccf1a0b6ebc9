package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Enters the edited value into every selected cell.
 */
public class MultipleEnterAction extends CalcAction {
    public static final MultipleEnterAction INSTANCE = new MultipleEnterAction();

    private MultipleEnterAction() {
        super("MultipleEnterAction", "ID_MENU_MULTIPLE_ENTER");
    }

    /**
     * Commits the edit into the active cell and copies it to the other selected cells, a
     * formula with its relative references moved, in one undo step.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (!view.isFormulaEditing()) {
            return;
        }
        com.tf.cvcalc.doc.CellSelection sel = view.getActiveSheet().getSelection().copy();
        view.beginUndoUpdate();
        try {
            view.getActiveSheetView().getCellEditor().commit();
            if (!view.isFormulaEditing()) {
                view.getActiveSheetView().editCells(sel, "cellData", () -> {
                    for (int i = 0; i < sel.getRangeCount(); i++) {
                        view.getActiveSheet().fill(sel.getRange(i), 0, 0);
                    }
                });
            }
        } finally {
            view.endUndoUpdate();
        }
    }
}
