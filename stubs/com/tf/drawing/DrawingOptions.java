/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import java.util.HashMap;
import java.util.Map;

/** The drawing settings of a book. */
public class DrawingOptions {
    private final Map<String, Object> shapeDefaults = new HashMap<>();

    /** Sets the attributes that new shapes get. */
    public void setShapeDefaults(Map<String, Object> defaults) {
        shapeDefaults.clear();
        shapeDefaults.putAll(defaults);
    }

    /** @return "fillColor", "lineColor" and "lineWidth" of new shapes, or none */
    public Map<String, Object> getShapeDefaults() {
        return shapeDefaults;
    }
}
