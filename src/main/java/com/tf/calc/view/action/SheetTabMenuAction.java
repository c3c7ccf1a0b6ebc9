/*
 * Selects all sheets. It sends the multiSheetAllSelection property change on the book and leaves
 * the work to that event's listeners.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Selects all sheets, from the sheet tab menu.
 */
public class SheetTabMenuAction extends CalcAction {
    public static final SheetTabMenuAction INSTANCE = new SheetTabMenuAction();

    private SheetTabMenuAction() {
        super("SheetTabMenuAction", "ID_MENU_SELECT_ALL_SHEETS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // Both the old and the new value are null; only the property name carries meaning.
        view.getBook().firePropertyChange("multiSheetAllSelection", null, null);
    }
}
