package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Delete menu of a pivot table.
 */
public class DeleteMenuAction extends CalcAction {
    public static final DeleteMenuAction INSTANCE = new DeleteMenuAction();

    private DeleteMenuAction() {
        super("pivot delete menu", "ID_MENU_PIVOT_DELETE");
    }
}
