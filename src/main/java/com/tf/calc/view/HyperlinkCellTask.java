package com.tf.calc.view;

/**
 * Brings a book view up to date after a cell with a hyperlink changed, then unblocks editing:
 * the cell keeps its link, which shows the cell's new content.
 */
public class HyperlinkCellTask implements Runnable {
    private final SpreadsheetView view;
    private final com.tf.calc.doc.CalcCell cell;

    public HyperlinkCellTask(SpreadsheetView view, com.tf.calc.doc.CalcCell cell) {
        this.view = view;
        this.cell = cell;
    }

    public void run() {
        cell.getHyperlink().setText(cell.getDisplayText());
        CellContentTask.finish(view);
    }
}
