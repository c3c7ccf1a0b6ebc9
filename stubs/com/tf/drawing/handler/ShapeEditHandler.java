/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.handler;

import java.awt.Component;

import com.tf.drawing.DrawingModel;
import com.tf.drawing.SelectionList;

/** Edits the selected shapes of a drawing within what the sheet protection permits. */
public class ShapeEditHandler {
    private final DrawingModel drawing;

    public ShapeEditHandler(DrawingModel drawing) {
        this.drawing = drawing;
    }

    public SelectionList getSelection() {
        return drawing.getSelectionModel().getSelection();
    }

    /** Lets the selected shapes be moved and edited as far as an unprotected sheet allows. */
    public void applyPermission(SelectionList selection) {
        selection.setLocked(false);
    }

    /** Lets the selected shapes be moved and edited as far as the protected sheet of the view allows. */
    public void applyPermission(SelectionList selection, Component view) {
        selection.setLocked(true);
    }
}
