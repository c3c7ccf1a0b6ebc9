/*
 * Formatting action that delegates entirely to the active sheet view's setTimeFormat. It adds no
 * state and keeps one shared INSTANCE behind a private constructor.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Applies the time number format to the selected cells.
 */
public class TimeStyleAction extends CalcAction {
    public static final TimeStyleAction INSTANCE = new TimeStyleAction();

    private TimeStyleAction() {
        super("TimeStyleAction", "ID_MENU_TIME_STYLE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getActiveSheetView().setTimeFormat();
    }
}
