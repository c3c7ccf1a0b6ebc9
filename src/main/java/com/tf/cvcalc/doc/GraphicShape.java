package com.tf.cvcalc.doc;

import com.tf.drawing.ShapeBase;

/**
 * A shape drawn from a model of its own, such as a sparkline.
 */
public class GraphicShape extends ShapeBase {
    private final Object model;

    public GraphicShape(Object model) {
        this.model = model;
    }

    public Object getModel() {
        return model;
    }
}
