package com.tf.cvcalc.doc;

import java.util.HashSet;
import java.util.Set;

/**
 * The protection state of a sheet: whether it is protected, and which columns and ranges are
 * locked against selection.
 */
public class Protection {
    private boolean protectedSheet;
    private final Set<Integer> lockedColumns = new HashSet<>();
    private final RangeList lockedRanges = new RangeList();

    public boolean isProtected() {
        return protectedSheet;
    }

    public void setProtected(boolean protectedSheet) {
        this.protectedSheet = protectedSheet;
    }

    public Set<Integer> getLockedColumns() {
        return lockedColumns;
    }

    public RangeList getLockedRanges() {
        return lockedRanges;
    }
}
