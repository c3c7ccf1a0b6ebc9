package com.tf.calc.view;

/**
 * Brings a book view up to date after a cut was pasted, then unblocks editing.
 */
public class CutPasteTask implements Runnable {
    private final SpreadsheetView view;

    public CutPasteTask(SpreadsheetView view, java.beans.PropertyChangeEvent event) {
        this.view = view;
    }

    public void run() {
        // TODO(edit)
        CellContentTask.finish(view);
    }
}
