package com.tf.calc.view;

import com.tf.cvcalc.doc.RangeList;

/**
 * Brings a book view up to date after a copy was pasted: the columns widen for pasted numbers,
 * the editors show the new content and editing is unblocked.
 */
public class CopyPasteTask implements Runnable {
    private final SpreadsheetView view;
    private final java.beans.PropertyChangeEvent event;

    public CopyPasteTask(SpreadsheetView view, java.beans.PropertyChangeEvent event) {
        this.view = view;
        this.event = event;
    }

    public void run() {
        view.getActiveSheetView().pasteRange((RangeList) event.getNewValue());
        new CellDataUnsyncTask(view.getEditController()).run();
    }
}
