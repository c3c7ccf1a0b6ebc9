package com.tf.cvcalc.view.ui;

/** Brings the enabled and selected states of the actions for selected shapes up to date. */
public class ObjectSelectionState {
    public static final ObjectSelectionState INSTANCE = new ObjectSelectionState();

    private ObjectSelectionState() {
    }

    public void update() {
        // TODO(drawing)
    }
}
