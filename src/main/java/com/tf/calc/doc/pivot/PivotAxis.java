package com.tf.calc.doc.pivot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields on the row, column or data axis of a pivot table, by field index, in axis order,
 * and the lines the axis was last built into.
 */
public class PivotAxis implements Serializable {
    private final PivotTable table;
    private final List<Integer> fields = new ArrayList<>();
    private final List<PivotAxisItem> lines = new ArrayList<>();

    public PivotAxis(PivotTable table) {
        this.table = table;
    }

    /**
     * Takes the field with the given field index off this axis.
     */
    public void remove(int fieldIndex) {
        fields.remove(Integer.valueOf(fieldIndex));
    }

    public int getCount() {
        return fields.size();
    }

    public int getFieldCount() {
        return fields.size();
    }

    /** @return the field indexes of the axis in order */
    public List<Integer> getFields() {
        return fields;
    }

    /** @return the lines of the axis in order, as last built */
    public List<PivotAxisItem> getList() {
        return lines;
    }

    /** @return the field at the position on the axis */
    public PivotField getField(int position) {
        return table.getField(fields.get(position));
    }
}
