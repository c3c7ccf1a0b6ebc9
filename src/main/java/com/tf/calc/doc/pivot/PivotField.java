package com.tf.calc.doc.pivot;

import java.io.Serializable;

/**
 * A field of a pivot table: the axis it is on (0 none, 1 row, 2 column, 4 page, 8 data), its
 * position there and its item settings.
 */
public class PivotField implements Serializable {
    private byte axis;
    private int axisPosition;
    private int collapsedCount;
    private final Settings settings = new Settings();

    public Settings getSettings() {
        return settings;
    }

    public boolean isRowField() {
        return axis == 1;
    }

    public boolean isColumnField() {
        return axis == 2;
    }

    public boolean isPageField() {
        return axis == 4;
    }

    public boolean isDataField() {
        return axis == 8;
    }

    public void setAxis(byte axis) {
        this.axis = axis;
    }

    public void setAxisPosition(int axisPosition) {
        this.axisPosition = axisPosition;
    }

    /**
     * @return how many items of the field are collapsed
     */
    public int getCollapsedCount() {
        return collapsedCount;
    }

    /** How the items of a field are shown. */
    public static class Settings implements Serializable {
        private boolean showAll;

        /**
         * @return true when every item of the field is shown, filtered ones as well
         */
        public boolean isShowAll() {
            return showAll;
        }

        public void setShowAll(boolean showAll) {
            this.showAll = showAll;
        }
    }

    /** @return the depth of the field's layout: compact, outline or tabular */
    public int getLayoutIndex() {
        // TODO(pivot)
        return 0;
    }
}
