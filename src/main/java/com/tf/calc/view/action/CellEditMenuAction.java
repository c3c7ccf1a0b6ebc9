package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The menu of the text being edited in a cell; off while the text is a formula.
 */
public class CellEditMenuAction extends CalcAction {
    public static final CellEditMenuAction INSTANCE = new CellEditMenuAction();

    private CellEditMenuAction() {
        super("CellEditMenuAction", "ID_MENU_CELL_EDIT");
    }
}
