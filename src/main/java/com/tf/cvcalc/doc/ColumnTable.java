package com.tf.cvcalc.doc;

import java.util.HashMap;
import java.util.Map;

/**
 * The widths and hidden flags of the columns of a sheet, in pixels at 100% zoom. Columns without
 * a width of their own (no entry, or an entry of width 0) have the sheet's standard width.
 */
public class ColumnTable {
    /** The width of a column that was never sized. */
    public static final short DEFAULT_WIDTH = 64;

    private final Map<Integer, ColumnInfo> entries = new HashMap<>();

    private short standardWidth = DEFAULT_WIDTH;

    public short getStandardWidth() {
        return standardWidth;
    }

    /**
     * Sets the width of the columns that have none of their own.
     */
    public void setStandardWidth(short width) {
        standardWidth = width;
    }

    /**
     * @return true when the column was given a width of its own
     */
    public boolean hasOwnWidth(int col) {
        ColumnEntry e = entries.get(col);
        return e != null && e.getWidth() != 0;
    }

    /**
     * @return the entries of the columns that have one, by column
     */
    public Map<Integer, ColumnInfo> getEntries() {
        return entries;
    }

    /**
     * @return the width of the column at the given zoom; 0 when hidden
     */
    public short getWidth(int col, float zoom) {
        ColumnEntry e = entries.get(col);
        if (e != null && e.isHidden()) {
            return 0;
        }
        return (short) Math.round((e == null || e.getWidth() == 0 ? standardWidth : e.getWidth()) * zoom);
    }

    public ColumnEntry getEntry(int col) {
        return entries.get(col);
    }

    public ColumnInfo getInfo(int col) {
        return entries.get(col);
    }

    public ColumnEntry getOrCreateEntry(int col) {
        return entries.computeIfAbsent(col, c -> new ColumnInfo((short) 0));
    }

    /**
     * Sets the width of columns first to last and shows them.
     */
    public void setWidth(int first, int last, short width) {
        for (int c = first; c <= last; c++) {
            ColumnEntry e = getOrCreateEntry(c);
            e.setWidth(width);
            e.markHidden(false);
        }
    }

    /**
     * Sets the width of every column the ranges cover.
     */
    public void setWidth(RangeList ranges, short width) {
        for (int i = 0; i < ranges.getRangeCount(); i++) {
            setWidth(ranges.getRange(i).getFirstColumn(), ranges.getRange(i).getLastColumn(), width);
        }
    }

    /**
     * Hides or shows columns first to last.
     *
     * @param keepWidth true to keep the width for when the columns are shown again
     */
    public void setHidden(int first, int last, boolean hidden, boolean keepWidth) {
        for (int c = first; c <= last; c++) {
            ColumnEntry e = getOrCreateEntry(c);
            e.markHidden(hidden);
            if (!keepWidth && !hidden) {
                e.setWidth((short) 0);
            }
        }
    }

    /**
     * Hides or shows every column the ranges cover.
     */
    public void setHidden(RangeList ranges, boolean hidden) {
        for (int i = 0; i < ranges.getRangeCount(); i++) {
            setHidden(ranges.getRange(i).getFirstColumn(), ranges.getRange(i).getLastColumn(), hidden, true);
        }
    }
}
