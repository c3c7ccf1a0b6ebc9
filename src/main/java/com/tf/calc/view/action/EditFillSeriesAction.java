package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Fills the selection with a series.
 */
public class EditFillSeriesAction extends CalcAction {
    public static final EditFillSeriesAction INSTANCE = new EditFillSeriesAction();

    private EditFillSeriesAction() {
        super("edit/fill/series", "ID_MENU_EDIT_FILL_SERIES");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(edit)
    }
}
