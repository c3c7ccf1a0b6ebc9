package com.tf.calc.view;

/**
 * Brings a book view up to date after a copy was pasted, then unblocks editing.
 */
public class CopyPasteTask implements Runnable {
    private final SpreadsheetView view;

    public CopyPasteTask(SpreadsheetView view, java.beans.PropertyChangeEvent event) {
        this.view = view;
    }

    public void run() {
        // TODO(edit)
        CellContentTask.finish(view);
    }
}
