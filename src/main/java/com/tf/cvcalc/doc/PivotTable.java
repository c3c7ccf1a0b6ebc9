package com.tf.cvcalc.doc;

/**
 * A pivot table as the row and column actions see it.
 */
public interface PivotTable {
    /**
     * @return true when the table has been laid out on its sheet
     */
    boolean isActive();

    /** @return true when whole rows of the table are selected */
    boolean isRowSelection();
}
