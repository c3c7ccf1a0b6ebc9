package com.tf.calc.view;

import java.util.EventObject;

/**
 * Told when an array formula entry on a sheet view starts and finishes.
 */
public class ArrayFormulaListener {
    public ArrayFormulaListener(CalcSheetView view) {
    }

    public void arrayEditStarted(EventObject e) {
        // TODO(edit)
    }

    public void arrayEditFinished(EventObject e) {
        // TODO(edit)
    }
}
