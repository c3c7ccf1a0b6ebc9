package com.tf.calc.view;

import java.util.HashMap;

/**
 * What a field drop-down is opened for: its type (0 a page field), the field, the object it
 * filters, the tree of its items and named values such as its source.
 */
public class PopupContext extends HashMap<String, Object> {
    /** The name of the value that holds the source, a PivotPopupSource. */
    public static final String SOURCE = "source (pivottable or autofilter)";

    private final byte popupType;
    private final int column;
    private final Object contextObject;
    private final PivotItemNode treeRoot;

    public PopupContext(byte popupType, int column, Object contextObject, PivotItemNode treeRoot) {
        this.popupType = popupType;
        this.column = column;
        this.contextObject = contextObject;
        this.treeRoot = treeRoot;
    }

    public byte getPopupType() { return popupType; }

    public int getColumn() { return column; }

    public Object getValue(String name) { return get(name); }

    public Object getContextObject() { return contextObject; }

    public PivotItemNode getTreeRoot() { return treeRoot; }
}
