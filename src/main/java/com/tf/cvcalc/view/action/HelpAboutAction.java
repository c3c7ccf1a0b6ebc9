/*
 * A singleton action that shows the program's name in a message box.
 */
package com.tf.cvcalc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Tells the program's name.
 */
public class HelpAboutAction extends CalcAction {
    public static final HelpAboutAction INSTANCE = new HelpAboutAction();

    private HelpAboutAction() {
        super("help/about", "ID_MENU_ITEM_ABOUT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // The program text under ID_APP_NAME is shown with message type 1, the value of
        // JOptionPane.INFORMATION_MESSAGE.
        CalcViewUtil.showMessage("ID_APP_NAME", 1);
    }
}
