/*
 * Each press cancels exactly one thing, in this order: an open cell edit, then a cut or copy
 * marquee, then a drag on the drawing pane.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Cancels the cell edit or the cut/copy marquee.
 */
public class CancelAction extends CalcAction {
    public static final CancelAction INSTANCE = new CancelAction();

    private CancelAction() {
        super("cancelAction", "ID_MENU_CANCEL");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (view.isFormulaEditing()) {
            view.cancelEdit();
        } else if (view.getCopyRange() != null) {
            view.setCopyRange(null);
            // The shared clipboard state is reset along with the marquee, so the two do not fall
            // out of step.
            com.tf.cvcalc.view.edit.ClipboardState.CURRENT.setContent(null, null);
            view.repaint();
        } else {
            view.getDrawingPane().cancelDrag();
        }
    }
}
