package com.tf.cvcalc.doc;

/**
 * The width and flags of one column. A collapsed column is hidden by an outline group.
 */
public class ColumnEntry {
    private short width;
    private boolean hidden;
    private boolean collapsed;

    public ColumnEntry(short width) {
        this.width = width;
    }

    public short getWidth() {
        return width;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void markHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }
}
