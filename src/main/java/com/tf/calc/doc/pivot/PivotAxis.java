package com.tf.calc.doc.pivot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields on the row, column or data axis of a pivot table, by field index, in axis order.
 */
public class PivotAxis implements Serializable {
    private final List<Integer> fields = new ArrayList<>();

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

    /** @return the items of the axis in order */
    public List<PivotAxisItem> getList() {
        // TODO(pivot)
        return null;
    }

    /** @return the field at the position on the axis */
    public PivotField getField(int position) {
        // TODO(pivot)
        return null;
    }
}
