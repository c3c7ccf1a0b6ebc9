/*
 * Sets the selected state of the left, center and right alignment actions from the alignment in
 * the active cell's format. An action is marked selected only when the alignment equals its
 * constant, and the other two are cleared.
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.action.AlignCenterAction;
import com.tf.calc.view.action.AlignLeftAction;
import com.tf.calc.view.action.AlignRightAction;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;

import javax.swing.Action;

/** Brings the enabled and selected states of the actions for cell alignment up to date. */
public class AlignStateUpdater {
    public static final AlignStateUpdater INSTANCE = new AlignStateUpdater();

    private AlignStateUpdater() {
    }

    public void update() {
        DocumentView dv = ViewManager.getActiveView();
        // With no active view, or a book view that is not a SpreadsheetView, all three actions
        // keep their previous states.
        if (dv == null || !(dv.getBookView() instanceof SpreadsheetView)) {
            return;
        }
        SpreadsheetView view = (SpreadsheetView) dv.getBookView();
        int align = view.getActiveSheet().getActiveCellFormat().getAlignment();
        // An alignment equal to none of the three constants leaves all three actions unselected.
        AlignLeftAction.INSTANCE.putValue(Action.SELECTED_KEY, align == CellFormat.ALIGN_LEFT);
        AlignCenterAction.INSTANCE.putValue(Action.SELECTED_KEY, align == CellFormat.ALIGN_CENTER);
        AlignRightAction.INSTANCE.putValue(Action.SELECTED_KEY, align == CellFormat.ALIGN_RIGHT);
    }
}
