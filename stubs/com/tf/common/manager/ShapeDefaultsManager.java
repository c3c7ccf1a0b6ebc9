/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.manager;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds the user's default shape attributes (empty until some are set). */
public class ShapeDefaultsManager {
    private static final ShapeDefaultsManager INSTANCE = new ShapeDefaultsManager();
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    public static ShapeDefaultsManager getInstance() {
        return INSTANCE;
    }

    /** @return the live map of attribute name to value */
    public Map<String, Object> getShapeDefaults() {
        return defaults;
    }
}
