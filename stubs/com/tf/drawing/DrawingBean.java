/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import com.tf.drawing.handler.DragHandler;
import com.tf.drawing.handler.DrawingControl;
import com.tf.drawing.undo.UndoSupport;

import javax.swing.ActionMap;

/** The view that holds a drawing layer: its shapes, handlers, undo, pane and window. */
public interface DrawingBean {
    /** @return the shapes of the view's active sheet */
    DrawingModel getShapeModel();

    /** @return the handler that moves the shapes of the view */
    DragHandler getDragHandler();

    /** @return the undo support that records shape edits */
    UndoSupport getUndoSupport();

    DrawingControl getDrawingControl();

    /** @return the action map the drawing actions are put in, null while the view has no pane */
    ActionMap getActionMap();

    /** @return the pane the shapes of the active sheet are painted on */
    DrawingPane getDrawingPane();

    /** @return the picture toolbar of the view's window, or null */
    PictureToolbar getPictureToolbar();

    /** @return the drawing settings of the view's book */
    DrawingOptions getDrawingOptions();

    /** Shows the menu of the selected shapes for a right click. */
    void handleMouseClick(DrawingMouseEvent event);

    /** Tells the view's window of a change of the shapes: "shapeSelection", "shapeListChanged", "shapeBounds". */
    void firePropertyChange(String name, Object oldValue, Object newValue);
}
