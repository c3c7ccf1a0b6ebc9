package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Groups the selected rows or columns into an outline.
 */
public class DataGroupAction extends CalcAction {
    public static final DataGroupAction INSTANCE = new DataGroupAction();

    private DataGroupAction() {
        super("data/filter/group and outline/group", "ID_MENU_DATA_GROUP");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        group(view, true);
    }

    /**
     * Groups (group true) or ungroups the rows of a selection of whole rows, the columns of one
     * of whole columns, and for any other range the rows or the columns, as the user chooses.
     */
    static void group(SpreadsheetView view, boolean group) {
        CalcSheet sheet = view.getActiveSheet();
        if (sheet.getPivotTables().findAt(sheet.getActiveRow(), sheet.getActiveColumn()) != null) {
            (group ? PivotGroupAction.INSTANCE : PivotUngroupAction.INSTANCE).perform(view, null);
            return;
        }
        CellRect r = sheet.getSelection().getActiveRange();
        int choice = r.isEntireRow() ? 0 : r.isEntireColumn() ? 1 : CalcViewUtil.askChoice(
                group ? "ID_MENU_DATA_GROUP" : "ID_MENU_DATA_UNGROUP", new String[] { "ID_MENU_ROWS", "ID_MENU_COLUMN" }, 0);
        if (choice >= 0) {
            boolean rows = choice == 0;
            int first = rows ? r.getFirstRow() : r.getFirstColumn();
            int last = rows ? r.getLastRow() : r.getLastColumn();
            if (group) {
                sheet.getOutline().group(rows, first, last);
            } else {
                sheet.getOutline().ungroup(rows, first, last);
            }
            view.revalidateView();
        }
    }
}
