package com.tf.cvcalc.view.ui;

/** Brings the enabled and selected states of the actions for a selected picture up to date. */
public class ImageSelectionState {
    public static final ImageSelectionState INSTANCE = new ImageSelectionState();

    private ImageSelectionState() {
    }

    public void update() {
        // TODO(drawing)
    }
}
