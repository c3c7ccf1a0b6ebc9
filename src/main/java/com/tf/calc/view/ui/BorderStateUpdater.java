package com.tf.calc.view.ui;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.action.BorderAction;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;

/** Brings the enabled and selected states of the actions for cell borders up to date. */
public class BorderStateUpdater {
    public static final BorderStateUpdater INSTANCE = new BorderStateUpdater();

    private BorderStateUpdater() {
    }

    public void update() {
        DocumentView dv = ViewManager.getActiveView();
        if (dv == null || !(dv.getBookView() instanceof SpreadsheetView)) {
            return;
        }
        SpreadsheetView view = (SpreadsheetView) dv.getBookView();
        // Borders change the book, which a book opened to be viewed refuses.
        BorderAction.INSTANCE.setEnabled(view.getBook().isEditable());
    }
}
