package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.undo.RowColumnEdit;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts cells, asking how to shift the rest.
 */
public class InsertCellsAction extends CalcAction {
    public static final InsertCellsAction INSTANCE = new InsertCellsAction();

    /** The choices of the Insert and of the Delete dialog, by mode. */
    private static final String[][] CHOICES = {
        { "ID_DLG_SHIFT_CELLS_RIGHT", "ID_DLG_SHIFT_CELLS_DOWN", "ID_DLG_ENTIRE_ROW", "ID_DLG_ENTIRE_COLUMN" },
        { "ID_DLG_SHIFT_CELLS_LEFT", "ID_DLG_SHIFT_CELLS_UP", "ID_DLG_ENTIRE_ROW", "ID_DLG_ENTIRE_COLUMN" } };

    private boolean askDirection = true;

    private InsertCellsAction() {
        super("insert/cells", "ID_MENU_ITEM_INSERT_CELL");
    }

    /**
     * Sets whether the insertion asks how to shift the cells; without asking, whole rows or
     * columns are inserted and other cells shift down.
     */
    public void setAskDirection(boolean ask) {
        askDirection = ask;
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (!com.tf.calc.view.pivot.PivotViewUtil.refuseRange(view)) {
            shift(view, true, askDirection ? ask(true) : modeOf(view));
        }
    }

    /**
     * @return the mode that needs no asking: 2 for whole rows, 3 for whole columns, otherwise 1
     */
    static int modeOf(SpreadsheetView view) {
        CalcSheet sheet = view.getActiveSheet();
        return sheet.getSelection().isEntireRowSelected(sheet) ? 2 : sheet.getSelection().isEntireColumnSelected(sheet) ? 3 : 1;
    }

    /**
     * Asks in the Insert, or the Delete, dialog how to shift the cells.
     *
     * @return the mode chosen, or -1 when the dialog was cancelled
     */
    static int ask(boolean insert) {
        return CalcViewUtil.askChoice(insert ? "ID_DLG_INSERT" : "ID_DLG_DELETE", CHOICES[insert ? 0 : 1], 1);
    }

    /**
     * Inserts or deletes cells at the active range of the selection, as one undo step: mode 0
     * shifts the cells right (left on deletion), 1 down (up), 2 inserts or deletes its entire
     * rows, 3 its entire columns; -1 does nothing, as does an insertion or deletion whose Insert
     * or Delete Cells action the sheet's protection turned off.
     */
    static void shift(SpreadsheetView view, boolean insert, int mode) {
        CalcSheet sheet = view.getActiveSheet();
        CellRect r = sheet.getSelection().getActiveRange();
        if (mode < 0 || r == null || !(insert ? INSTANCE : DeleteCellAction.INSTANCE).isEnabled()) {
            return;
        }
        boolean rows = mode == 1 || mode == 2;
        int count = rows ? r.getLastRow() - r.getFirstRow() + 1 : r.getLastColumn() - r.getFirstColumn() + 1;
        int from = mode < 2 ? (rows ? r.getFirstColumn() : r.getFirstRow()) : 0;
        int to = mode < 2 ? (rows ? r.getLastColumn() : r.getLastRow()) : rows ? sheet.getMaxColumn() : sheet.getMaxRow();
        view.addEdit(RowColumnEdit.record(view, true, () -> sheet.shiftCells(rows, rows ? r.getFirstRow() : r.getFirstColumn(),
                insert ? count : -count, from, to)));
    }
}
