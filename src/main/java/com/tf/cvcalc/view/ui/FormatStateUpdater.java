package com.tf.cvcalc.view.ui;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.action.CommaStyleAction;
import com.tf.calc.view.action.CurrencyStyleAction;
import com.tf.calc.view.action.DecreasePointAction;
import com.tf.calc.view.action.GeneralStyleAction;
import com.tf.calc.view.action.IncreasePointAction;
import com.tf.calc.view.action.NumberStyleAction;
import com.tf.calc.view.action.PercentStyleAction;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;

import javax.swing.Action;

/** Brings the enabled and selected states of the actions for number formats up to date. */
public class FormatStateUpdater {
    public static final FormatStateUpdater INSTANCE = new FormatStateUpdater();

    private FormatStateUpdater() {
    }

    public void update() {
        DocumentView dv = ViewManager.getActiveView();
        if (dv == null || !(dv.getBookView() instanceof SpreadsheetView)) {
            return;
        }
        SpreadsheetView view = (SpreadsheetView) dv.getBookView();
        // Number styles change the book, which a book opened to be viewed refuses.
        for (Action a : new Action[] {GeneralStyleAction.INSTANCE, NumberStyleAction.INSTANCE, CurrencyStyleAction.INSTANCE,
            PercentStyleAction.INSTANCE, CommaStyleAction.INSTANCE, IncreasePointAction.INSTANCE, DecreasePointAction.INSTANCE}) {
            a.setEnabled(view.getBook().isEditable());
        }
    }
}
