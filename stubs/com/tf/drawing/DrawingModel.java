/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

/** The shapes of a document and their selection. */
public class DrawingModel {
    private final Drawing shapes = new Drawing();
    private final SelectionModel selectionModel = new SelectionModel(shapes);

    public Drawing getShapes() {
        return shapes;
    }

    public SelectionModel getSelectionModel() {
        return selectionModel;
    }
}
