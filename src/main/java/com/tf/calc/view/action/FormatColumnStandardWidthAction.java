/*
 * Asks for a new standard column width in characters and stores it in pixels on the active sheet's
 * column table. The dialog's default is the current standard width in characters, minus the book's
 * padding, with 255 as the upper bound. RowColumnEdit.record wraps the change so it can be undone.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.undo.RowColumnEdit;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.ColumnTable;
import com.tf.cvcalc.doc.ColumnWidthMetrics;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sets the standard column width of the sheet.
 */
public class FormatColumnStandardWidthAction extends CalcAction {
    public static final FormatColumnStandardWidthAction INSTANCE = new FormatColumnStandardWidthAction();

    private FormatColumnStandardWidthAction() {
        super("format/column/standard width", "ID_MENU_FORMAT_COLUMN_STANDARD_WIDTH");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        ColumnTable table = view.getActiveSheet().getColumnTable();
        ColumnWidthMetrics m = view.getBook().getColumnWidthMetrics();
        // ColumnWidthMetrics converts between pixels and characters. The padding is subtracted so
        // the dialog shows the character count without it.
        Double chars = CalcViewUtil.askNumber("ID_DLG_STANDARD_WIDTH", m.toCharacters(table.getStandardWidth()) - m.getPadding(), 255);
        // When askNumber returns null, nothing is changed and no edit is added.
        if (chars != null) {
            view.addEdit(RowColumnEdit.record(view, false, () -> table.setStandardWidth(m.toPixels(chars))));
        }
    }
}
