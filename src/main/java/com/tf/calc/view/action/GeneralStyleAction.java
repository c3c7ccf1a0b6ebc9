/*
 * Hands the whole job to the active sheet view's setGeneralFormat; the action itself reads nothing
 * from the view or the event beyond that.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Applies the general number format to the selected cells.
 */
public class GeneralStyleAction extends CalcAction {
    public static final GeneralStyleAction INSTANCE = new GeneralStyleAction();

    private GeneralStyleAction() {
        super("GeneralStyleAction", "ID_MENU_GENERAL_STYLE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getActiveSheetView().setGeneralFormat();
    }
}
