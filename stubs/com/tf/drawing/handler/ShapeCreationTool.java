/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.handler;

import com.tf.drawing.ShapeBase;
import com.tf.drawing.TextBoxShape;
import com.tf.drawing.util.ShapeTypeUtil;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.Map;

/** The handler that draws a new shape. */
public class ShapeCreationTool extends DrawingHandler {
    private final DrawingControl control;
    private final int shapeType;

    public ShapeCreationTool(DrawingControl control, int shapeType) {
        this.control = control;
        this.shapeType = shapeType;
    }

    @Override
    public DrawingControl getContext() {
        return control;
    }

    /** @return a new shape in r with the book's shape defaults */
    public ShapeBase create(Rectangle2D r) {
        ShapeBase s = shapeType == ShapeTypeUtil.TEXT_BOX ? new TextBoxShape() : new ShapeBase(shapeType);
        Map<String, Object> d = control.getBean().getDrawingOptions().getShapeDefaults();
        s.setBounds(r);
        if (!d.isEmpty()) {
            s.setFillColor((Color) d.get("fillColor"));
            s.setLineColor((Color) d.get("lineColor"));
            s.setLineWidth((Float) d.get("lineWidth"));
        }
        return s;
    }
}
