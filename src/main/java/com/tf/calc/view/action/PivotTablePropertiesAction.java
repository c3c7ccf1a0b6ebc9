/*
 * Shows where the active pivot table takes its data from and whether its cache refreshes on load.
 * The user can change only that refresh flag.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.formula.FormulaParser;
import com.tf.calc.doc.pivot.RangeSource;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.CellRect;

import javax.swing.JCheckBox;

/**
 * Shows the properties of the active pivot table.
 */
public class PivotTablePropertiesAction extends PivotAction {
    public static final PivotTablePropertiesAction INSTANCE = new PivotTablePropertiesAction();

    private PivotTablePropertiesAction() {
        super("data/pivottable/properties", "ID_MENU_PIVOT_TABLE_PROPERTIES", c -> {
            // The cast requires the cache source to be a RangeSource; any other source throws
            // ClassCastException.
            RangeSource s = (RangeSource) c.table().getCache().getSource();
            CellRect r = s.getRange();
            JCheckBox load = new JCheckBox(CalcResources.getString("ID_PIVOT_REFRESH_ON_OPEN"), c.table().getCache().isRefreshOnLoad());
            // The source appears as text in the form sheet!first:last. Rows are stored from 0, so
            // 1 is added to each: rows 0 to 9 show as 1 and 10.
            if (CalcViewUtil.askOk(new Object[] { s.getSheetName() + "!" + FormulaParser.columnName(r.getFirstColumn()) + (r.getFirstRow() + 1) + ":"
                    + FormulaParser.columnName(r.getLastColumn()) + (r.getLastRow() + 1), load }, "ID_MENU_PIVOT_TABLE_PROPERTIES")) {
                c.table().getCache().setRefreshOnLoad(load.isSelected());
            }
            // Returns false both after OK and after cancel, even when the refresh flag was
            // changed.
            return false;
        });
    }
}
