package com.tf.calc.doc.pivot;

import java.io.Serializable;

/**
 * An item on an axis of a pivot table.
 */
public class PivotAxisItem implements Serializable {
    private int index = -1;

    /**
     * @return the index of the item in its field, -1 for none
     */
    public int getIndex() {
        return index;
    }

    /** @return the index of the data field the item stands for */
    public int getDataFieldIndex() {
        // TODO(pivot)
        return 0;
    }
}
