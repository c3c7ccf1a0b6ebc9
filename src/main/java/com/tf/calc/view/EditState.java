package com.tf.calc.view;

/**
 * The state of the cell edit in progress in a book view.
 */
public class EditState extends PivotCellInfo {
}
