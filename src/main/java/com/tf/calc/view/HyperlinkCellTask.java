package com.tf.calc.view;

/**
 * Brings a book view up to date after a cell with a hyperlink changed, then unblocks editing.
 */
public class HyperlinkCellTask implements Runnable {
    private final SpreadsheetView view;

    public HyperlinkCellTask(SpreadsheetView view, com.tf.calc.doc.CalcCell cell) {
        this.view = view;
    }

    public void run() {
        // TODO(commands)
        CellContentTask.finish(view);
    }
}
