package com.tf.calc.doc;

/**
 * Told which cells an entry changed.
 */
public interface RangeChangeListener {
    void onRangeChanged(com.tf.cvcalc.doc.CellRange range);
}
