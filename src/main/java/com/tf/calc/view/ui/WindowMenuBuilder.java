/*
 * Fills a menu with one group of three shared actions, split, arrange and freeze panes, handing
 * them to addGroup in that order.
 */
package com.tf.calc.view.ui;

import com.tf.cvcalc.view.action.WindowArrangeAction;
import com.tf.cvcalc.view.action.WindowFreezePanesAction;
import com.tf.cvcalc.view.action.WindowSplitAction;
import com.tf.cvcalc.view.ui.CalcMenu;
import com.tf.cvcalc.view.ui.MenuBuilder;

/** Adds the Window menu's items. */
public class WindowMenuBuilder implements MenuBuilder {
    public void build(CalcMenu menu) {
        menu.addGroup(WindowSplitAction.INSTANCE, WindowArrangeAction.INSTANCE, WindowFreezePanesAction.INSTANCE);
    }
}
