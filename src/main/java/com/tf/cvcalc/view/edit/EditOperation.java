package com.tf.cvcalc.view.edit;

/**
 * An edit of cells of a kind: 0 a paste, 3 a paste special. As {@link CellEditable#EDIT_STATE}
 * it holds the operation under way.
 */
public class EditOperation {
    private final int type;
    private EditOperation current;

    public EditOperation(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * @return the operation under way, or null
     */
    public EditOperation getCurrentOperation() {
        return current;
    }

    public void setCurrentOperation(EditOperation operation) {
        current = operation;
    }
}
