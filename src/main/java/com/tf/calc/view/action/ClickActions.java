package com.tf.calc.view.action;

import com.tf.cvcalc.view.action.ClickAction;

/**
 * The click actions of the sheet's mouse handlers.
 */
public class ClickActions {
    /** A click on the column header: select the column. */
    public static final ClickAction COLUMN_HEADER = new ClickAction();
}
