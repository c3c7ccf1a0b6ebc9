package com.tf.calc.doc.pivot;

import java.io.Serializable;

/**
 * An item on an axis of a pivot table: a line of the axis, with the items of its fields outer
 * first, or a cell of the table, with what it shows.
 */
public class PivotAxisItem implements Serializable {
    /** A cell that shows nothing of the table. */
    static final PivotAxisItem BLANK = new PivotAxisItem(3, 3, -1, -1, 0, false, null);

    private final int index, field, dataFieldIndex;
    private final byte kind, region;
    private final boolean total;
    private final Object[] keys;

    /**
     * @param kind 0 an item or data cell, 1 a field button, 2 a page field's item, 3 other
     * @param region 0 data, 1 row, 2 column, 3 the rest
     * @param field the field index, -1 none, -2 the data pseudo-field
     * @param index the index of the item in its field, -1 none
     * @param keys of a line: the items of its fields, outer first
     */
    public PivotAxisItem(int kind, int region, int field, int index, int dataFieldIndex, boolean total, Object[] keys) {
        this.kind = (byte) kind;
        this.region = (byte) region;
        this.field = field;
        this.index = index;
        this.dataFieldIndex = dataFieldIndex;
        this.total = total;
        this.keys = keys;
    }

    /**
     * @return the index of the item in its field, -1 for none
     */
    public int getIndex() {
        return index;
    }

    /** @return the index of the data field the item stands for */
    public int getDataFieldIndex() {
        return dataFieldIndex;
    }

    public int getField() { return field; }

    public int getKind() { return kind; }

    public byte getRegion() { return region; }

    public boolean isTotal() { return total; }

    public Object[] getKeys() { return keys; }
}
