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

    /**
     * Selects a Chinese input method for the view, where the platform has one.
     */
    @Override
    public void perform(SpreadsheetView view, ActionEvent e) {
        if (view.getInputContext() != null) {
            view.getInputContext().selectInputMethod(java.util.Locale.CHINA);
        }
    }
}
