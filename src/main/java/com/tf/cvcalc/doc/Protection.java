package com.tf.cvcalc.doc;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The protection state of a sheet: whether it is protected, which columns and ranges are locked
 * against selection, and what a protected sheet still permits.
 */
public class Protection implements java.io.Serializable {
    private boolean protectedSheet;
    private final Set<Integer> lockedColumns = new HashSet<>();
    private final RangeList lockedRanges = new RangeList();
    private final Set<String> permissions = new HashSet<>();
    private String password = "";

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

    /**
     * Protects the sheet with the password, permitting what permitted names. Without
     * "selectLocked" the columns whose cells are all locked cannot be selected.
     */
    public void protect(Sheet sheet, String password, Collection<String> permitted) {
        this.password = password;
        permissions.clear();
        permissions.addAll(permitted);
        lockedColumns.clear();
        if (!permitted.contains("selectLocked")) {
            int w = sheet.getMaxColumn() + 1;
            for (int col = 0; col < w; col++) {
                lockedColumns.add(col);
            }
            for (int key : sheet.getCellMap().keySet()) {
                if (!sheet.getCellFormat(key / w, key % w).isLocked()) {
                    lockedColumns.remove(key % w);
                }
            }
        }
        protectedSheet = true;
    }

    /**
     * Lifts the protection if password is the one it was given.
     *
     * @return false, the sheet staying protected, for any other password
     */
    public boolean unprotect(String password) {
        if (!this.password.equals(password)) {
            return false;
        }
        protectedSheet = false;
        lockedColumns.clear();
        permissions.clear();
        return true;
    }
}
