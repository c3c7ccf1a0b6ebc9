package com.tf.calc.doc.pivot;

import java.io.Serializable;

/**
 * The data a pivot cache read from its source on a refresh: a value for each field of each
 * record, "" for an empty cell.
 */
public class PivotCacheData implements Serializable {
    private final Object[][] records;

    public PivotCacheData(Object[][] records) {
        this.records = records;
    }

    public Object[][] getRecords() {
        return records;
    }
}
