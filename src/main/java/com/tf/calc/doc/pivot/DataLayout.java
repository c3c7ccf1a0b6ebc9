package com.tf.calc.doc.pivot;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellRect;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The layout of a pivot table: how it is output (1 as a table, 3 with a chart as well) and what
 * each of its cells shows.
 */
public class DataLayout implements Serializable {
    private int outputType = 1;
    private final Map<Integer, PivotAxisItem> cells = new HashMap<>();
    private CellRect root, data;

    public int getOutputType() {
        return outputType;
    }

    public void setGraphOutput(boolean graph) {
        outputType = graph ? 3 : 1;
    }

    /**
     * @return the kind of the cell at row, col: 0 an item or data cell, 1 a field button, 2 the
     *         item of a page field, 3 other
     */
    public int getKind(int row, int col) {
        return getItemAt(row, col).getKind();
    }

    /**
     * @return what the cell at row, col shows, never null
     */
    public PivotAxisItem getItemAt(int row, int col) {
        return cells.getOrDefault(row * 256 + col, PivotAxisItem.BLANK);
    }

    /** @return the cells that show something, by row * 256 + column */
    public Map<Integer, PivotAxisItem> getCells() {
        return cells;
    }

    /** @return the cells of the table's row and column headings */
    public CellRange getRootArea() {
        return new CellRange(root);
    }

    CellRect getData() {
        return data;
    }

    /** Sets the cells of the headings and of the data. */
    public void setAreas(CellRect root, CellRect data) {
        this.root = root;
        this.data = data;
    }
}
