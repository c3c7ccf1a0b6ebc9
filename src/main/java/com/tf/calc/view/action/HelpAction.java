/*
 * Opens the help viewer with the calc help information; the view and the event are not used, so
 * the result is the same from any window.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.common.help.HelpViewer;
import com.tf.cvcalc.view.ui.CalcHelpInfo;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the help.
 */
public class HelpAction extends CalcAction {
    public static final HelpAction INSTANCE = new HelpAction();

    private HelpAction() {
        super("HelpAction", "ID_MENU_HELP");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        HelpViewer.show(CalcHelpInfo.getInstance());
    }
}
