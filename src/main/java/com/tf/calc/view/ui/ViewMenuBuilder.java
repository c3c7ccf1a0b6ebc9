package com.tf.calc.view.ui;

import com.tf.calc.view.action.ToolsShowFormulasAction;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.ui.CalcMenu;
import com.tf.cvcalc.view.ui.MenuBuilder;

/** Puts the Show Formulas toggle at the top of the View menu. */
public class ViewMenuBuilder implements MenuBuilder {
    public void build(CalcMenu menu) {
        if (menu.addItem(ActionMapBinder.createCheckBoxMenuItem(ToolsShowFormulasAction.INSTANCE))) {
            menu.addSeparator();
        }
    }
}
