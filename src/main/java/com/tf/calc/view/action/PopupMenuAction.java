package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the context menu at the active cell (Shift+F10).
 */
public class PopupMenuAction extends CalcAction {
    public static final PopupMenuAction INSTANCE = new PopupMenuAction();

    private PopupMenuAction() {
        super("PopupMenuAction", "ID_MENU_POPUP_MENU");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(menus)
    }
}
