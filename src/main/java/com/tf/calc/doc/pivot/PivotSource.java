package com.tf.calc.doc.pivot;

/**
 * Where the data of a pivot cache comes from, by type (1 a cell range, 2 external data, 16 a
 * scenario).
 */
public class PivotSource implements java.io.Serializable {
    private int sourceType;

    public int getSourceType() {
        return sourceType;
    }
}
