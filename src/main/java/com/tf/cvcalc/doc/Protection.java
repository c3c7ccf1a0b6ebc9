package com.tf.cvcalc.doc;

import java.util.HashSet;
import java.util.Set;

/**
 * The protection state of a sheet: whether it is protected, which columns and ranges are locked
 * against selection, and what a protected sheet still permits.
 */
public class Protection {
    private boolean protectedSheet;
    private final Set<Integer> lockedColumns = new HashSet<>();
    private final RangeList lockedRanges = new RangeList();
    private final Set<String> permissions = new HashSet<>();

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

    /**
     * @return what the protected sheet permits, such as "insertRows", "insertColumns",
     *         "deleteRows" and "deleteColumns"
     */
    public Set<String> getPermissions() {
        return permissions;
    }
}
