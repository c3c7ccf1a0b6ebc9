package com.tf.calc.doc.pivot;

import com.tf.cvcalc.doc.CellRect;

import java.util.ArrayList;
import java.util.List;

/**
 * The pivot tables of a sheet.
 */
public class PivotTableList {
    private final List<PivotTable> tables = new ArrayList<>();

    public int size() {
        return tables.size();
    }

    public PivotTable get(int index) {
        return tables.get(index);
    }

    public List<PivotTable> getTables() {
        return tables;
    }

    /**
     * Puts table in place of the one at index.
     *
     * @return the table that was there
     */
    public PivotTable set(int index, PivotTable table) {
        PivotTable old = tables.set(index, table);
        old.getCache().usageCount--;
        table.getCache().usageCount++;
        return old;
    }

    /** Adds the table, one more user of its cache. */
    public void add(PivotTable table) {
        tables.add(table);
        table.getCache().usageCount++;
    }

    public void remove(PivotTable table) {
        if (tables.remove(table)) {
            table.getCache().usageCount--;
        }
    }

    /**
     * @return the table that holds the cell at row, col, or null
     */
    public PivotTable findAt(int row, int col) {
        for (PivotTable t : tables) {
            if (t.range != null && t.range.contains(row, col)) {
                return t;
            }
        }
        return null;
    }

    /**
     * @return the table that holds the cell at column x, row y, or null
     */
    public PivotTable getPivotAt(int x, int y) {
        return findAt(y, x);
    }

    /**
     * @return the first table that overlaps range, or null
     */
    public PivotTable findByRange(CellRect range) {
        List<PivotTable> in = getPivotsIn(range);
        return in.isEmpty() ? null : in.get(0);
    }

    /**
     * @return the tables that overlap range
     */
    public List<PivotTable> getPivotsIn(CellRect range) {
        List<PivotTable> in = new ArrayList<>();
        for (PivotTable t : tables) {
            if (range.intersects(t.range)) {
                in.add(t);
            }
        }
        return in;
    }

    public boolean intersects(CellRect range) {
        return findByRange(range) != null;
    }
}
