package com.tf.cvcalc.doc;

/**
 * Comparisons of cell ranges.
 */
public class CellRangeUtil {
    private CellRangeUtil() {
    }

    /**
     * @return true when both arrays hold ranges over the same cells in the same order, or both
     *         are null
     */
    public static boolean rangesEqual(CellRange[] a, CellRange[] b) {
        if (a == null || b == null || a.length != b.length) {
            return a == b;
        }
        for (int i = 0; i < a.length; i++) {
            if (!a[i].getBounds().equals(b[i].getBounds())) {
                return false;
            }
        }
        return true;
    }
}
