package com.tf.calc.view;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.RangeChangeListener;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.RangeList;

/**
 * Collects the ranges that an entry into a sheet changed.
 */
public class RangeListener implements RangeChangeListener {
    final RangeList changed = new RangeList();

    public RangeListener(CalcSheet sheet) {
    }

    public void onRangeChanged(CellRange range) {
        changed.addRange(range.getBounds());
    }
}
