package com.tf.calc.view.action;

import com.tf.cvcalc.view.action.DragAction;

/**
 * The drag actions of the sheet's mouse handlers.
 */
public class DragActions {
    /** Dragging on the column header: select columns or resize a column. */
    public static final DragAction COLUMN_HEADER = new DragAction();
}
