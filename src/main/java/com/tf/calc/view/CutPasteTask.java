package com.tf.calc.view;

/**
 * Brings a book view up to date after a cut was pasted, as after a copy; the cut cells are
 * gone, so their marquee and the clipboard's cells go too.
 */
public class CutPasteTask implements Runnable {
    private final SpreadsheetView view;
    private final java.beans.PropertyChangeEvent event;

    public CutPasteTask(SpreadsheetView view, java.beans.PropertyChangeEvent event) {
        this.view = view;
        this.event = event;
    }

    public void run() {
        view.setCopyRange(null);
        com.tf.cvcalc.view.edit.ClipboardState.CURRENT.setContent(null, null);
        new CopyPasteTask(view, event).run();
    }
}
