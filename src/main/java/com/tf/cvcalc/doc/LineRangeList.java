package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/** The line ranges of a sheet. */
public class LineRangeList {
    private final List<LineRange> list = new ArrayList<>();

    public int size() {
        return list.size();
    }

    public List<LineRange> getList() {
        return list;
    }
}
