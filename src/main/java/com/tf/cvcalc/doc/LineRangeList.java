package com.tf.cvcalc.doc;

/** The line ranges of a sheet. */
public class LineRangeList extends java.util.ArrayList<LineRange> {
    public java.util.List<LineRange> getList() {
        return this;
    }
}
