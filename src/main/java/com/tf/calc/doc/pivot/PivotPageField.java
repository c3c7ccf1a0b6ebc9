package com.tf.calc.doc.pivot;

import java.io.Serializable;

/**
 * A page field of a pivot table: the field it filters by and how its items are chosen (0 one
 * item).
 */
public class PivotPageField implements Serializable {
    private int fieldIndex;
    private int itemMode;

    public PivotPageField(int fieldIndex) {
        this.fieldIndex = fieldIndex;
    }

    public int getFieldIndex() {
        return fieldIndex;
    }

    public int getItemMode() {
        return itemMode;
    }
}
