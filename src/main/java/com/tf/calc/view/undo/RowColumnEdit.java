package com.tf.calc.view.undo;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.ColumnInfo;
import com.tf.cvcalc.doc.ColumnTable;
import com.tf.cvcalc.doc.RowInfo;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.SheetView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * A change of the rows and columns of a sheet: undo and redo put back the heights, widths and
 * hidden flags of its rows and columns and its standard width, with the selection of then; for
 * an insertion or deletion also the cells of every sheet of the book, whose formulas follow the
 * moved cells.
 */
public class RowColumnEdit extends AbstractUndoableEdit {
    private final SpreadsheetView view;
    private final CalcSheet sheet;
    private final boolean withCells;
    private final SheetSelection selection;
    private State before, after;

    private record State(Map<Integer, RowInfo> rows, Map<Integer, ColumnInfo> columns, short standardWidth,
            List<Map<Integer, Cell>> cells) {
    }

    /**
     * @param withCells true to keep the cells of the book too
     */
    public RowColumnEdit(SheetView view, CalcSheet sheet, boolean withCells) {
        this.view = ((CalcSheetView) view).getSpreadsheetView();
        this.sheet = sheet;
        this.withCells = withCells;
        this.selection = sheet.getSelection().copy();
    }

    /**
     * Makes the change on the active sheet of the view and returns it as an edit, which the
     * caller posts.
     */
    public static RowColumnEdit record(SpreadsheetView view, boolean withCells, Runnable change) {
        RowColumnEdit edit = new RowColumnEdit(view.getActiveSheetView(), view.getActiveSheet(), withCells);
        edit.begin();
        change.run();
        edit.commit();
        view.revalidateView();
        return edit;
    }

    /** Records the state before the change. */
    public void begin() {
        before = save();
    }

    /** Records the state after the change. */
    public void commit() {
        after = save();
    }

    @Override
    public void undo() {
        super.undo();
        restore(before);
    }

    @Override
    public void redo() {
        super.redo();
        restore(after);
    }

    private State save() {
        Map<Integer, RowInfo> rows = new HashMap<>();
        sheet.getRowMap().forEach((r, info) -> rows.put(r, copy(info)));
        Map<Integer, ColumnInfo> columns = new HashMap<>();
        sheet.getColumnTable().getEntries().forEach((c, info) -> columns.put(c, copy(info)));
        List<Map<Integer, Cell>> cells = new ArrayList<>();
        SheetBounds book = sheet.getWorkbook();
        for (int i = 0; withCells && i < book.getSheetCount(); i++) {
            Map<Integer, Cell> copies = new HashMap<>();
            book.getSheet(i).getCellMap().forEach((k, c) -> copies.put(k, SheetEdit.copy(c)));
            cells.add(copies);
        }
        return new State(rows, columns, sheet.getColumnTable().getStandardWidth(), cells);
    }

    private void restore(State s) {
        sheet.getRowMap().clear();
        s.rows.forEach((r, info) -> sheet.getRowMap().put(r, copy(info)));
        ColumnTable table = sheet.getColumnTable();
        table.getEntries().clear();
        s.columns.forEach((c, info) -> table.getEntries().put(c, copy(info)));
        table.setStandardWidth(s.standardWidth);
        SheetBounds book = sheet.getWorkbook();
        for (int i = 0; i < s.cells.size(); i++) {
            Map<Integer, Cell> cells = book.getSheet(i).getCellMap();
            cells.clear();
            s.cells.get(i).forEach((k, c) -> cells.put(k, SheetEdit.copy(c)));
        }
        sheet.setSelection(selection);
        sheet.recalculate();
        book.firePropertyChange(withCells ? "cellDataShifted" : "insertDelete", null, sheet);
        view.revalidateView();
    }

    private static RowInfo copy(RowInfo info) {
        RowInfo c = new RowInfo(info.getHeight());
        c.setHidden(info.isHidden());
        return c;
    }

    private static ColumnInfo copy(ColumnInfo info) {
        ColumnInfo c = new ColumnInfo(info.getWidth());
        c.markHidden(info.isHidden());
        c.setCollapsed(info.isCollapsed());
        return c;
    }
}
