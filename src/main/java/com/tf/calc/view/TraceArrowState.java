package com.tf.calc.view;

import com.tf.cvcalc.doc.CellRect;

/**
 * The precedent or dependent arrows traced from a range; none while inactive.
 */
public class TraceArrowState {
    public boolean isActive() {
        // TODO(commands)
        return false;
    }

    /** @return the traced range, or null */
    public CellRect getRange() {
        // TODO(commands)
        return null;
    }

    public boolean hasArrows() {
        // TODO(commands)
        return false;
    }

    /** @return true when the arrow runs down the range rather than across it */
    public boolean isVertical() {
        // TODO(commands)
        return false;
    }
}
