package com.tf.calc.view;

/**
 * Brings a book view up to date after rows or columns were hidden or shown (its layout and scroll
 * bars), then unblocks editing.
 */
public class HiddenAttributeTask implements Runnable {
    private final SpreadsheetView view;

    public HiddenAttributeTask(SpreadsheetView view, java.beans.PropertyChangeEvent event) {
        this.view = view;
    }

    public void run() {
        view.revalidateView();
        CellContentTask.finish(view);
    }
}
