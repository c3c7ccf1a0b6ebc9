package com.tf.calc.view;

import com.tf.cvcalc.doc.SheetSelection;

/**
 * Moves the selection of a calc book pane and announces each change through the view.
 */
public class CalcSelectionHandler extends com.tf.cvcalc.view.SelectionHandler {
    public CalcSelectionHandler(SpreadsheetView view) {
        super(view);
    }

    @Override
    protected void selectionChanged(SheetSelection oldSelection, SheetSelection newSelection) {
        ((SpreadsheetView) view).notifySelectionChanged(oldSelection, newSelection);
    }
}
