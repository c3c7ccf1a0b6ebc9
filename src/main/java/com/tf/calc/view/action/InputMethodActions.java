package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Switches the view's input method; {@link #CHINESE_IME} selects Chinese input.
 */
public class InputMethodActions extends CalcAction {
    public static final InputMethodActions CHINESE_IME = new InputMethodActions();

    private InputMethodActions() {
        super("ime/chinese", "ID_MENU_INPUT_METHOD_CHINESE");
    }

    @Override
    public void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(edit)
    }
}
