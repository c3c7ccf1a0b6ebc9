/*
 * Shows the pivot table's four on/off options as check boxes in one dialog and writes them all
 * back to the table once the user confirms. Each box starts from the table's current option, and
 * nothing is written if the dialog is cancelled.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.util.CalcViewUtil;

import javax.swing.JCheckBox;

/**
 * Opens the pivot table options.
 */
public class PivotTableOptionsAction extends PivotAction {
    public static final PivotTableOptionsAction INSTANCE = new PivotTableOptionsAction();

    private PivotTableOptionsAction() {
        super("PivotTableOptions", "ID_MENU_PIVOT_TABLE_OPTIONS", c -> {
            // The position of each key is the option index passed to getOption and setOption, so
            // reordering the keys would attach the labels to the wrong options.
            String[] keys = { "ID_MENU_PIVOT_GRAND_TOTALS", "ID_MENU_PIVOT_TABLE_INCLUDE_HIDDEN_ITEMS", "ID_MENU_PIVOT_TABLE_ALWAYS_DISPLAY_ITEMS",
                "ID_MENU_PIVOT_TABLE_ENABLE_SELECTION" };
            JCheckBox[] boxes = new JCheckBox[keys.length];
            for (int i = 0; i < keys.length; i++) {
                boxes[i] = new JCheckBox(CalcResources.getString(keys[i]), c.table().getOption(i));
            }
            // On cancel the table keeps its options and the lambda returns false.
            if (!CalcViewUtil.askOk(boxes, "ID_MENU_PIVOT_TABLE_OPTIONS")) {
                return false;
            }
            // Every option is written back, including the ones the user left unchanged.
            for (int i = 0; i < keys.length; i++) {
                c.table().setOption(i, boxes[i].isSelected());
            }
            return true;
        });
    }
}
