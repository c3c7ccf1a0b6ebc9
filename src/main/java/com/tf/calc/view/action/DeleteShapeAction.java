package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Deletes the selected shapes.
 */
public class DeleteShapeAction extends CalcAction {
    public static final DeleteShapeAction INSTANCE = new DeleteShapeAction();

    private DeleteShapeAction() {
        super("deleteShapeAction", "ID_MENU_DELETE_SHAPE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(drawing)
    }
}
