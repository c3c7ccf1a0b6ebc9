package com.tf.calc.doc.pivot;

/**
 * A field of a pivot cache.
 */
public class CacheField {
    private int fieldIndex;

    /**
     * @return the index of the field in its cache
     */
    public int getFieldIndex() {
        return fieldIndex;
    }

    /** @return true when the field is left out of the field list */
    public boolean isHidden() {
        // TODO(pivot)
        return false;
    }
}
