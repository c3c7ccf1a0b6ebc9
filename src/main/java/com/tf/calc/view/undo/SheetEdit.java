/*
 * Snapshots part of one sheet so a change can be undone and redone. begin and commit each save
 * copies of the cells inside area and of the column entries firstCol to lastCol, and undo or redo
 * writes the matching snapshot back. Restoring also sets the selection copied at construction,
 * recalculates the sheet, fires a cellData change on its book and repaints the view. begin must
 * run before the change and commit after it.
 */
package com.tf.calc.view.undo;

import com.tf.calc.doc.CalcCell;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcSheetView;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.ColumnEntry;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.doc.SheetSelection;

import java.util.HashMap;
import java.util.Map;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * An edit that puts the cells of an area, and the columns first to last, back to their state
 * before ({@link #begin()}) or after ({@link #commit()}) a change, with the selection of then.
 */
abstract class SheetEdit extends AbstractUndoableEdit {
    /**
     * Width of the key space: a cell key is row * W + column, so row 2, column 3 is key 2 * W + 3.
     */
    private static final int W = SheetBounds.MAX_COLUMN + 1;
    private final CalcSheetView view;
    private final CalcSheet sheet;
    private final RangeList area;
    private final int firstCol, lastCol;
    private final SheetSelection selection;
    private final String name;
    private State before, after;

    private record State(Map<Integer, Cell> cells, ColumnEntry[] cols) {
    }

    /** @param area the cells to keep, or null for none; no column is kept when lastCol &lt; firstCol */
    SheetEdit(String name, CalcSheetView view, CalcSheet sheet, SheetSelection sel, RangeList area, int firstCol, int lastCol) {
        this.name = name;
        this.view = view;
        this.sheet = sheet;
        this.selection = sel.copy();
        this.area = area;
        this.firstCol = firstCol;
        this.lastCol = lastCol;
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
    public String getPresentationName() {
        return name;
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

    private boolean inArea(int key) {
        // Splits the key into row (key / W) and column (key % W); a null area holds no cells, so
        // none are saved or cleared.
        return area != null && area.containsCell(key / W, key % W);
    }

    private State save() {
        Map<Integer, Cell> cells = new HashMap<>();
        sheet.getCellMap().forEach((k, c) -> {
            if (inArea(k)) {
                cells.put(k, copy(c));
            }
        });
        // One slot per column; firstCol 0 and lastCol -1 give zero slots, and Math.max keeps a
        // reversed range from giving a negative size.
        ColumnEntry[] cols = new ColumnEntry[Math.max(0, lastCol - firstCol + 1)];
        for (int i = 0; i < cols.length; i++) {
            ColumnEntry e = sheet.getColumnTable().getEntry(firstCol + i);
            if (e != null) {
                cols[i] = new ColumnEntry(e.getWidth());
                cols[i].markHidden(e.isHidden());
            }
        }
        return new State(cells, cols);
    }

    private void restore(State s) {
        // A snapshot that begin or commit never took leaves the sheet untouched.
        if (s == null) {
            return;
        }
        // Clearing the whole area first drops cells that the change created; copies go back so the
        // snapshot stays intact for repeated undo and redo.
        sheet.getCellMap().keySet().removeIf(this::inArea);
        s.cells.forEach((k, c) -> sheet.getCellMap().put(k, copy(c)));
        for (int i = 0; i < s.cols.length; i++) {
            ColumnEntry e = sheet.getColumnTable().getOrCreateEntry(firstCol + i);
            // A column with no entry when saved comes back as an entry of width 0, not hidden.
            e.setWidth(s.cols[i] == null ? 0 : s.cols[i].getWidth());
            e.markHidden(s.cols[i] != null && s.cols[i].isHidden());
        }
        sheet.setSelection(selection);
        sheet.recalculate();
        sheet.getWorkbook().firePropertyChange("cellData", null, null);
        view.getSpreadsheetView().repaint();
    }

    static Cell copy(Cell c) {
        // Keeps the CalcCell subtype and its hyperlink; any other cell becomes a plain Cell.
        Cell n = c instanceof CalcCell ? new CalcCell() : new Cell();
        if (c instanceof CalcCell) {
            ((CalcCell) n).setHyperlink(((CalcCell) c).getHyperlink());
        }
        n.setValue(c.getValue());
        n.setFormulaBytes(c.getFormulaBytes());
        n.setArrayFormula(c.isArrayFormula());
        n.setArrayRange(c.getArrayRange());
        n.setStyleIndex(c.getStyleIndex());
        return n;
    }
}
