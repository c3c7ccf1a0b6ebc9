package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.formula.FormulaParser;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.undo.RowColumnEdit;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.JComboBox;

/**
 * Sorts the selection by the columns and orders chosen in a dialog.
 */
public class DataSortAction extends CalcAction {
    public static final DataSortAction INSTANCE = new DataSortAction();

    private DataSortAction() {
        super("data/sort", "ID_MENU_DATA_SORT");
    }

    /**
     * Asks for the column to sort by and a second one for ties, each ascending or descending.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CellRect range = getListRange(view.getActiveSheet());
        String[] columns = new String[range.getLastColumn() - range.getFirstColumn() + 2];
        columns[0] = CalcResources.getString("ID_DLG_NONE");
        for (int i = 1; i < columns.length; i++) {
            columns[i] = MessageFormat.format(CalcResources.getString("ID_DLG_COLUMN"),
                    FormulaParser.columnName(range.getFirstColumn() + i - 1));
        }
        String[] orders = { CalcResources.getString("ID_DLG_ASCENDING"), CalcResources.getString("ID_DLG_DESCENDING") };
        JComboBox<String> by = new JComboBox<>(Arrays.copyOfRange(columns, 1, columns.length));
        by.setSelectedIndex(view.getActiveSheet().getActiveColumn() - range.getFirstColumn());
        JComboBox<String> byOrder = new JComboBox<>(orders);
        JComboBox<String> then = new JComboBox<>(columns);
        JComboBox<String> thenOrder = new JComboBox<>(orders);
        if (CalcViewUtil.askOk(new Object[] { CalcResources.getString("ID_DLG_SORT_BY"), by, byOrder,
                CalcResources.getString("ID_DLG_THEN_BY"), then, thenOrder }, "ID_MENU_DATA_SORT")) {
            int[] keys = { range.getFirstColumn() + by.getSelectedIndex(), range.getFirstColumn() + then.getSelectedIndex() - 1 };
            sort(view, range, Arrays.copyOf(keys, then.getSelectedIndex() == 0 ? 1 : 2),
                    new boolean[] { byOrder.getSelectedIndex() == 1, thenOrder.getSelectedIndex() == 1 });
        }
    }

    /**
     * @return the selected range, or for a single cell the block of cells around it
     */
    static CellRect getListRange(CalcSheet sheet) {
        CellRect r = sheet.getSelection().getActiveRange();
        return r.isSingleCell() ? sheet.getCurrentRegion(r.getFirstRow(), r.getFirstColumn()) : r;
    }

    /**
     * Sorts the rows of the range on the active sheet of the view as one undo step; the formula
     * bar shows the new content of the active cell.
     */
    static void sort(SpreadsheetView view, CellRect range, int[] columns, boolean[] descending) {
        CalcSheet sheet = view.getActiveSheet();
        view.addEdit(RowColumnEdit.record(view, true, () -> sheet.sort(range, columns, descending)));
        view.getEditController().setCell(sheet.getActiveRow(), sheet.getActiveColumn());
    }
}
