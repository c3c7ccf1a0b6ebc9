package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Collapses the outline group of the active cell.
 */
public class DataHideDetailAction extends CalcAction {
    public static final DataHideDetailAction INSTANCE = new DataHideDetailAction();

    private DataHideDetailAction() {
        super("data/filter/group and outline/hide detail", "ID_MENU_DATA_HIDE_DETAIL");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        detail(view, true);
    }

    /**
     * Hides or shows the innermost group of rows (of columns, when whole columns are selected)
     * holding or ending before the active cell.
     */
    static void detail(SpreadsheetView view, boolean hide) {
        CalcSheet sheet = view.getActiveSheet();
        boolean rows = !sheet.getSelection().getActiveRange().isEntireColumn();
        int at = rows ? sheet.getActiveRow() : sheet.getActiveColumn();
        int[] found = null;
        for (int[] g : sheet.getOutline().getGroups(rows)) {
            if (g[1] <= at && at <= g[2] + 1 && sheet.getOutline().isCollapsed(rows, g) != hide) {
                found = g;
            }
        }
        if (found == null) {
            CalcViewUtil.showMessage("ID_MSG_CANNOT_SHOW_HIDE_DETAIL", 2);
        } else {
            sheet.getOutline().setCollapsed(rows, found, hide);
            view.revalidateView();
        }
    }
}
