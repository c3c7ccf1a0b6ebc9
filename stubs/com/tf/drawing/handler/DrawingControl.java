/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.handler;

import java.awt.Component;

import com.tf.drawing.DrawingBean;
import com.tf.drawing.DrawingModel;
import com.tf.drawing.undo.UndoSupport;

/** Runs the drawing handlers of a view. */
public class DrawingControl {
    private final DrawingBean bean;

    public DrawingControl(DrawingBean bean) {
        this.bean = bean;
    }

    /** @return the handler that now takes the mouse */
    public DrawingHandler getHandler() {
        return bean.getDragHandler();
    }

    /** Makes the control handle the given sheet view. */
    public void setView(Component view) {
        // TODO(drawing)
    }

    public DrawingModel getDrawing() {
        return bean.getShapeModel();
    }

    public UndoSupport getUndoSupport() {
        return bean.getUndoSupport();
    }
}
