/*
 * Holds one row's height, in pixels at 100% zoom, and its hidden flag, as a sheet's row map stores
 * them.
 */
package com.tf.cvcalc.doc;

/**
 * The height and hidden flag of one row.
 */
public class RowInfo {
    private short height;
    private boolean hidden;

    public RowInfo(short height) {
        this.height = height;
    }

    public short getHeight() {
        return height;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Hiding leaves the height as it is, so a row that is shown again gets its old height back.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
