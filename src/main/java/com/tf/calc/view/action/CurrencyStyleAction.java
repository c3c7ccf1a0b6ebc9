/*
 * Looks up the book's format index for a currency format code and sets that index on the format of
 * the selected cells.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.base.format.FormatConstants;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Applies the currency number style to the selected cells.
 */
public class CurrencyStyleAction extends CalcAction {
    public static final CurrencyStyleAction INSTANCE = new CurrencyStyleAction();

    private CurrencyStyleAction() {
        super("CurrencyStyleAction", "ID_MENU_CURRENCY_STYLE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // The code is the entry at index 1 of CURRENCY_CODES followed by #,##0.00, which means
        // thousands separators and two decimals. getFormatIndex gives the book's index for it.
        int index = view.getBook().getFormatManager().getFormatIndex(FormatConstants.CURRENCY_CODES[1] + "#,##0.00");
        view.getActiveSheetView().applyCellFormat("Set currency", f -> f.setFormatIndex(index));
    }
}
