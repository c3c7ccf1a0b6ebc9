package com.tf.cvcalc.doc;

/**
 * A column entry as the column information of a sheet hands it out.
 */
public class ColumnInfo extends ColumnEntry {
    public ColumnInfo(short width) {
        super(width);
    }
}
