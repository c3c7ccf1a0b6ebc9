/*
 * Adds one group to the Export submenu with the PDF, web page and SVG save-as actions, in that
 * order.
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.action.FileSaveAsPdfAction;
import com.tf.calc.view.action.FileSaveAsSvgAction;
import com.tf.calc.view.action.FileSaveAsWebPageAction;
import com.tf.cvcalc.view.ui.CalcMenu;
import com.tf.cvcalc.view.ui.MenuBuilder;

/** Fills the File > Export submenu. */
public class ExportMenuBuilder implements MenuBuilder {
    public void build(CalcMenu menu) {
        menu.addGroup(FileSaveAsPdfAction.INSTANCE, FileSaveAsWebPageAction.INSTANCE, FileSaveAsSvgAction.INSTANCE);
    }
}
