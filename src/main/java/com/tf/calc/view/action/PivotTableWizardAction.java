package com.tf.calc.view.action;

import com.tf.calc.doc.pivot.PivotTable;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.pivot.PivotViewUtil;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the pivot table wizard.
 */
public class PivotTableWizardAction extends CalcAction {
    /**
     * Opens the wizard for the pivot table in the view. If the view has no pivot table, it creates
     * a new report instead.
     */
    public static final PivotTableWizardAction INSTANCE = new PivotTableWizardAction();

    private PivotTableWizardAction() {
        super("data/pivottable/wizard", "ID_MENU_PIVOT_TABLE_WIZARD");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        PivotTable t = (PivotTable) PivotViewUtil.getPivotModel(view);
        // With no pivot model, the whole report action runs, including building the cache and
        // inserting a new sheet.
        if (t == null) {
            PivotTableReportAction.INSTANCE.perform(view, e);
        } else {
            // For an existing table, the wizard runs inside PivotViewUtil.change for that view and
            // table.
            PivotViewUtil.change(view, t, () -> PivotViewUtil.wizard(t));
        }
    }
}
