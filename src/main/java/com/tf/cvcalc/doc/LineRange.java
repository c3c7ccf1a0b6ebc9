package com.tf.cvcalc.doc;

/**
 * A run of cells along one line of a sheet: in the row or column of the index, from start to end.
 */
public class LineRange {
    private final int index;
    private final int start;
    private final int end;

    public LineRange(int index, int start, int end) {
        this.index = index;
        this.start = start;
        this.end = end;
    }

    public int getIndex() {
        return index;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
