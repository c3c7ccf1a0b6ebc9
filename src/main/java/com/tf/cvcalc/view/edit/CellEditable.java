package com.tf.cvcalc.view.edit;

/**
 * A component on which cells are edited (a grid header).
 */
public interface CellEditable {
    /** The edit of cells under way, such as a paste. */
    EditOperation EDIT_STATE = new EditOperation(-1);
}
