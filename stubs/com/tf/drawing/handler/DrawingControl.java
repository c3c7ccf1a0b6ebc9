/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.handler;

import com.tf.drawing.DrawingBean;
import com.tf.drawing.DrawingModel;
import com.tf.drawing.SelectionList;
import com.tf.drawing.ShapeBase;
import com.tf.drawing.undo.UndoSupport;

import java.awt.Component;

import javax.swing.JComponent;

/** Runs the drawing handlers of a view. */
public class DrawingControl {
    private final DrawingBean bean;
    private DrawingHandler tool;

    public DrawingControl(DrawingBean bean) {
        this.bean = bean;
    }

    /** @return the handler that now takes the mouse */
    public DrawingHandler getHandler() {
        return tool != null ? tool : bean.getDragHandler();
    }

    /** Lets the tool take the mouse, or with null the drag handler again. */
    public void setHandler(DrawingHandler tool) {
        this.tool = tool;
    }

    /** Makes the control handle the given sheet view. */
    public void setView(Component view) {
        bean.getDragHandler().setComponent((JComponent) view);
    }

    public DrawingModel getDrawing() {
        return bean.getShapeModel();
    }

    public SelectionList getSelection() {
        return getDrawing().getSelectionModel().getSelection();
    }

    public UndoSupport getUndoSupport() {
        return bean.getUndoSupport();
    }

    public DrawingBean getBean() {
        return bean;
    }

    public void addShape(ShapeBase shape) {
        SelectionList sel = getSelection();
        getUndoSupport().execute("shapeListChanged", () -> {
            getDrawing().getShapes().add(shape);
            sel.clear();
            sel.add(shape);
        });
    }

    /** Tells the window of the change and the selection, the first selected shape as new value. */
    public void fire(String property) {
        SelectionList sel = getSelection();
        ShapeBase first = sel.isEmpty() ? null : sel.get(0);
        bean.firePropertyChange(property, null, first);
        if (property != "shapeSelection") {
            bean.firePropertyChange("shapeSelection", null, first);
        }
        bean.getDrawingPane().repaint();
    }
}
