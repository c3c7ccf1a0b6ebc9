package com.tf.calc.view;

import java.util.EventObject;

/**
 * Told when an array formula entry on a sheet view starts and finishes: the view paints once,
 * when the whole array is in.
 */
public class ArrayFormulaListener {
    private final CalcSheetView view;

    public ArrayFormulaListener(CalcSheetView view) {
        this.view = view;
    }

    public void arrayEditStarted(EventObject e) {
        view.getSpreadsheetView().lockDrawing();
    }

    public void arrayEditFinished(EventObject e) {
        view.getSpreadsheetView().unlockDrawing();
    }
}
