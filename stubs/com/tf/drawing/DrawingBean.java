/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import com.tf.drawing.handler.DragHandler;
import com.tf.drawing.handler.DrawingControl;
import com.tf.drawing.undo.UndoSupport;

import javax.swing.ActionMap;

/** The view that holds a drawing layer: its shapes, handlers and undo. */
public interface DrawingBean {
    DrawingModel getShapeModel();

    DragHandler getDragHandler();

    UndoSupport getUndoSupport();

    DrawingControl getDrawingControl();

    ActionMap getActionMap();

    DrawingPane getDrawingPane();

    PictureToolbar getPictureToolbar();

    DrawingOptions getDrawingOptions();

    void handleMouseClick(DrawingMouseEvent event);

    /** Tells the view's window of a change of the shapes, such as "shapeSelection". */
    void firePropertyChange(String name, Object oldValue, Object newValue);
}
