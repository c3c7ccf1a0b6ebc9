/*
 * Flips the view option that shows formulas instead of values, reports the new value to the owner
 * frame as a "showFormulas" property event with a null old value, and then has ViewStateUpdater
 * refresh the book frame.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.ui.ViewStateUpdater;
import com.tf.cvcalc.base.ViewPropertyEvent;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows formulas instead of their values in the cells.
 */
public class ToolsShowFormulasAction extends CalcAction {
    public static final ToolsShowFormulasAction INSTANCE = new ToolsShowFormulasAction();

    private ToolsShowFormulasAction() {
        super("tools/formulaAudit/showFormulas", "ID_MENU_TOOLS_SHOW_FORMULAS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // Reading the option before writing it makes each run invert the current state, so shown
        // becomes hidden and hidden becomes shown.
        boolean show = !view.getViewOptions().isShowFormulas();
        view.getViewOptions().setShowFormulas(show);
        view.getOwnerFrame().propertyChange(new ViewPropertyEvent(view, "showFormulas", null, show));
        ViewStateUpdater.INSTANCE.update(view.getBookFrame());
    }
}
