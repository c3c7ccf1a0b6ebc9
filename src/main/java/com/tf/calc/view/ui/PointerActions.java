package com.tf.calc.view.ui;

import com.tf.cvcalc.view.action.PointerAction;

/**
 * The pointer actions of the sheet's mouse handlers.
 */
public class PointerActions {
    /** The pointer over the column header: a select or a resize cursor. */
    public static final PointerAction COLUMN_HEADER = new PointerAction();
}
