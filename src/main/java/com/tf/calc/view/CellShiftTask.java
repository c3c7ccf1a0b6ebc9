package com.tf.calc.view;

/**
 * Brings a book view up to date after cells were shifted by an insertion or deletion, then unblocks editing.
 */
public class CellShiftTask implements Runnable {
    private final SpreadsheetView view;

    public CellShiftTask(SpreadsheetView view, java.beans.PropertyChangeEvent event) {
        this.view = view;
    }

    public void run() {
        // TODO(rowcol)
        CellContentTask.finish(view);
    }
}
