package com.tf.cvcalc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.action.EditGoToAction;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.Hyperlink;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.net.URI;

import javax.swing.JOptionPane;

/**
 * Follows the hyperlink of the active cell, from the cell menu: a reference selects its cells,
 * a web or mail address opens in the browser, or a message tells that there is none.
 */
public class OpenLinkAction extends CalcAction {
    public static final OpenLinkAction INSTANCE = new OpenLinkAction();

    private OpenLinkAction() {
        super("open hyperlink", "ID_MENU_OPEN_HYPERLINK");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        Hyperlink link = sheet.getHyperlink(sheet.getActiveRow(), sheet.getActiveColumn());
        if (link == null) {
            return;
        }
        if (!link.isExternal()) {
            EditGoToAction.goTo(view, link.getAddress());
            return;
        }
        try {
            Desktop.getDesktop().browse(new URI((link.getAddress().startsWith("www.") ? "http://" : "") + link.getAddress()));
        } catch (Exception ex) {
            // no desktop or browser here, or an address the browser refuses
            CalcViewUtil.showMessage("ID_MSG_CANNOT_OPEN_LINK", JOptionPane.WARNING_MESSAGE);
        }
    }
}
