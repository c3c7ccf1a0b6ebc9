package com.tf.cvcalc.view.edit;

/**
 * A component on which cells are edited (a grid header).
 */
public interface CellEditable {
}
