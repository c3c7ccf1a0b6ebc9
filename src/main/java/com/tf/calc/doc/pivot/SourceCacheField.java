package com.tf.calc.doc.pivot;

/**
 * A cache field read from a column of the source.
 */
public class SourceCacheField extends CacheField {
    public SourceCacheField(int fieldIndex, String name) {
        super(fieldIndex, name);
    }
}
