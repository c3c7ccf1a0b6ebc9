/*
 * Asks for a width in characters for the selected columns and applies it as one undoable change.
 * The dialog starts from the active column's width at scale 1f, converted to characters minus the
 * book's padding and capped at 255. The answer is converted to pixels, stored on the sheet, then
 * applied through the sheet view, which returns the undo edit.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.ColumnWidthMetrics;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sets the width of the selected columns.
 */
public class FormatColumnWidthAction extends CalcAction {
    public static final FormatColumnWidthAction INSTANCE = new FormatColumnWidthAction();

    private FormatColumnWidthAction() {
        super("format/column/width", "ID_MENU_FORMAT_COLUMN_WIDTH", "ID_POPUP_ITEM_COLUMN_WIDTH");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheetView sv = view.getActiveSheetView();
        CalcSheet sheet = sv.getCalcSheet();
        ColumnWidthMetrics m = view.getBook().getColumnWidthMetrics();
        short width = sheet.getColumnTable().getWidth(sheet.getActiveColumn(), 1f);
        // Math.max keeps the default at 0 or above. A column narrower than the padding, such as
        // one of width 0, would otherwise show a negative default.
        Double chars = CalcViewUtil.askNumber("ID_DLG_COLUMN_WIDTH", Math.max(0, m.toCharacters(width) - m.getPadding()), 255);
        if (chars != null) {
            // The width is stored on the sheet first. sv.setColumnWidth(sheet) then runs with it,
            // and its result is recorded as the undo edit.
            sheet.setColumnWidth(m.toPixels(chars));
            view.addEdit(sv.setColumnWidth(sheet));
            // Revalidating lays the view out again for the changed widths.
            view.revalidateView();
        }
    }
}
