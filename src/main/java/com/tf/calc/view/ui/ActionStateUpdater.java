package com.tf.calc.view.ui;

import com.tf.calc.view.RowColActionUpdater;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;
import com.tf.cvcalc.view.ui.RangeStateUpdater;
import com.tf.cvcalc.view.ui.SelectionStateUpdater;

/** Brings the states of the actions that follow the selection up to date for the active view. */
public class ActionStateUpdater {
    public static final ActionStateUpdater INSTANCE = new ActionStateUpdater();

    private ActionStateUpdater() {
    }

    public void update() {
        DocumentView view = ViewManager.getActiveView();
        if (view != null) {
            Book book = view.getBookView().getBook();
            RowColActionUpdater.INSTANCE.selectionChanged(book, book.getActiveSheet().getSelection());
        }
        SelectionStateUpdater.INSTANCE.update();
        RangeStateUpdater.INSTANCE.update();
    }
}
