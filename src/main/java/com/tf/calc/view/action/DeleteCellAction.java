package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Deletes the selected cells, asking how to shift the rest.
 */
public class DeleteCellAction extends CalcAction {
    public static final DeleteCellAction INSTANCE = new DeleteCellAction();

    private boolean askDirection = true;

    private DeleteCellAction() {
        super("DeleteCellAction", "ID_MENU_DELETE_CELL");
    }

    /**
     * Sets whether the deletion asks how to shift the cells; without asking, whole rows or
     * columns go and other cells shift up.
     */
    public void setAskDirection(boolean ask) {
        askDirection = ask;
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (isEnabled() && !com.tf.calc.view.pivot.PivotViewUtil.refuseRange(view)) {
            InsertCellsAction.shift(view, false, askDirection ? InsertCellsAction.ask(false) : InsertCellsAction.modeOf(view));
        }
    }
}
