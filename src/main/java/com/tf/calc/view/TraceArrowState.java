package com.tf.calc.view;

import com.tf.cvcalc.doc.CellRect;

/**
 * The precedent or dependent arrows traced from a range; none while inactive. Nothing in this
 * program starts a trace, so the state stays inactive, without range or arrows.
 */
public class TraceArrowState {
    public boolean isActive() {
        return false;
    }

    /** @return the traced range, or null */
    public CellRect getRange() {
        return null;
    }

    public boolean hasArrows() {
        return false;
    }

    /** @return true when the arrow runs down the range rather than across it */
    public boolean isVertical() {
        return false;
    }
}
