/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import com.tf.drawing.handler.DragHandler;
import com.tf.drawing.undo.UndoSupport;

/** The view that holds a drawing layer: its shapes, handlers and undo. */
public interface DrawingBean {
    /** @return the shapes of the view's book */
    DrawingModel getShapeModel();

    /** @return the handler that moves the shapes of the view */
    DragHandler getDragHandler();

    /** @return the undo support that records shape edits */
    UndoSupport getUndoSupport();
}
