package com.tf.cvcalc.doc;

import com.tf.drawing.ShapeBase;

/**
 * A shape that holds an embedded object: a chart or a control.
 */
public class EmbeddedObjectShape extends ShapeBase {
    private final Object embeddedObject;

    public EmbeddedObjectShape(Object embeddedObject) {
        super(com.tf.drawing.util.ShapeTypeUtil.EMBEDDED);
        this.embeddedObject = embeddedObject;
    }

    public Object getEmbeddedObject() {
        return embeddedObject;
    }
}
