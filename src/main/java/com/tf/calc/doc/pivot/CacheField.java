package com.tf.calc.doc.pivot;

import java.io.Serializable;

/**
 * A field of a pivot cache.
 */
public class CacheField implements Serializable {
    private final int fieldIndex;
    private final String name;

    public CacheField(int fieldIndex, String name) {
        this.fieldIndex = fieldIndex;
        this.name = name;
    }

    /**
     * @return the index of the field in its cache
     */
    public int getFieldIndex() {
        return fieldIndex;
    }

    public String getName() {
        return name;
    }

    /** @return true when the field is left out of the field list: no field is */
    public boolean isHidden() {
        return false;
    }
}
