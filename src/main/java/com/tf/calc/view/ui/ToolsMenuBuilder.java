/*
 * Fills a Tools menu with the spelling, autocorrect and user dictionary actions. A second group
 * follows with a Protect submenu for protecting and unprotecting a sheet, a Show Formulas check
 * box and Options.
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.action.*;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.ui.CalcMenu;

/** Fills the Tools menu. */
public class ToolsMenuBuilder {
    public ToolsMenuBuilder(CalcMenu menu) {
        CalcMenu protect = ActionMapBinder.createMenu(ToolsProtectAction.INSTANCE);
        protect.addGroup(ToolsProtectSheetAction.INSTANCE, ToolsUnprotectSheetAction.INSTANCE);
        menu.addGroup(ToolsSpellingAction.INSTANCE, ToolsAutocorrectAction.INSTANCE, ToolsUserDictionaryAction.INSTANCE);
        menu.addGroup(protect, ActionMapBinder.createCheckBoxMenuItem(ToolsShowFormulasAction.INSTANCE), ToolsOptionsAction.INSTANCE);
    }
}
