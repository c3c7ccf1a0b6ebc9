package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The merged regions of a sheet.
 */
public class MergeTable {
    private final List<CellRect> regions = new ArrayList<>();

    public List<CellRect> getRegions() {
        return regions;
    }

    public void add(CellRect region) {
        regions.add(region);
    }

    public void remove(CellRect region) {
        regions.remove(region);
    }

    /**
     * @return the merged region holding the cell, or null when the cell is not merged
     */
    public CellRect findRegion(int row, int col) {
        for (CellRect r : regions) {
            if (r.contains(row, col)) {
                return r;
            }
        }
        return null;
    }

    /**
     * @return the merged region holding the cell as a range, or null
     */
    public CellRange getMergedRange(int row, int col) {
        CellRect r = findRegion(row, col);
        return r == null ? null : new CellRange(r.getFirstRow(), r.getFirstColumn(), r.getLastRow(), r.getLastColumn());
    }

    /**
     * @return the range grown until no merged region crosses its edge
     */
    public CellRect expandToMerged(CellRect range) {
        CellRect result = range.copyRect();
        boolean grown = true;
        while (grown) {
            grown = false;
            for (CellRect r : regions) {
                if (result.intersects(r) && !result.containsRect(r)) {
                    result.unionRect(r);
                    grown = true;
                }
            }
        }
        return result;
    }
}
