/*
 * A singleton holding only the name and resource key of the Print Area menu, which has no perform.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Print Area menu.
 */
public class FilePrintAreaAction extends CalcAction {
    public static final FilePrintAreaAction INSTANCE = new FilePrintAreaAction();

    private FilePrintAreaAction() {
        super("file/print area", "ID_MENU_FILE_PRINT_AREA");
    }
}
