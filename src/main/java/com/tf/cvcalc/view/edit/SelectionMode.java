package com.tf.cvcalc.view.edit;

/**
 * The mode in which cells are picked for a command, such as the cells cut or copied for an
 * insertion.
 */
public abstract class SelectionMode extends EditMode {
    /**
     * @return the cells picked so far
     */
    public abstract EditSelection getSelection();
}
