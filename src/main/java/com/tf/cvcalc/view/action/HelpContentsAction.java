package com.tf.cvcalc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.common.help.HelpViewer;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.cvcalc.view.ui.CalcHelpInfo;

import java.awt.event.ActionEvent;

/**
 * Opens the help viewer on the program's help.
 */
public class HelpContentsAction extends CalcAction {
    public static final HelpContentsAction INSTANCE = new HelpContentsAction();

    private HelpContentsAction() {
        super("help/contents", "ID_MENU_ITEM_HELP_CONTENTS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        HelpViewer.show(CalcHelpInfo.getInstance());
    }
}
