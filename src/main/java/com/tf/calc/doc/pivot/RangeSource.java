package com.tf.calc.doc.pivot;

/**
 * A cell range of the book as the source of a pivot cache.
 */
public class RangeSource extends PivotSource {
    @Override
    public int getSourceType() {
        return 1;
    }
}
