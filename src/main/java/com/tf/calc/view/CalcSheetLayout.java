package com.tf.calc.view;

/**
 * The sizes of the fixed parts of a calc book pane.
 */
public class CalcSheetLayout extends com.tf.cvcalc.view.SheetLayout {
}
