package com.tf.calc.view;

/**
 * Brings a book view up to date after cells were shifted by an insertion or deletion (the formula
 * bar shows what came into the active cell), then unblocks editing.
 */
public class CellShiftTask implements Runnable {
    private final SpreadsheetView view;

    public CellShiftTask(SpreadsheetView view, java.beans.PropertyChangeEvent event) {
        this.view = view;
    }

    public void run() {
        com.tf.calc.doc.CalcSheet sheet = view.getActiveSheet();
        view.getEditController().setCell(sheet.getActiveRow(), sheet.getActiveColumn());
        CellContentTask.finish(view);
    }
}
