package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellRect;

/**
 * Asks for the cells of a range to be painted again.
 */
public class RangeRepaintEvent {
    private final CellRect range;

    public RangeRepaintEvent(CellRect range) {
        this.range = range;
    }

    public CellRect getRange() {
        return range;
    }
}
