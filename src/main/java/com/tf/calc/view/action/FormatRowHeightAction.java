/*
 * Asks for a row height in points and applies it in pixels to every selected row as one undoable
 * step. The dialog starts from the active row's height at scale 1f, converted to points, with 409
 * as the upper bound. Each range's full row span gets the same pixel height inside one
 * RowColumnEdit.record.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.undo.RowColumnEdit;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.base.util.ScreenMetrics;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sets the height of the selected rows.
 */
public class FormatRowHeightAction extends CalcAction {
    public static final FormatRowHeightAction INSTANCE = new FormatRowHeightAction();

    private FormatRowHeightAction() {
        super("format/row/height", "ID_MENU_FORMAT_ROW_HEIGHT", "ID_POPUP_ITEM_ROW_HEIGHT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        // This one factor converts pixels to points for the default and points back to pixels for
        // the answer.
        float perPoint = ScreenMetrics.getPixelsPerPoint(false);
        // When askNumber returns null, no height is changed and no edit is added.
        Double points = CalcViewUtil.askNumber("ID_DLG_ROW_HEIGHT", sheet.getRowHeight(sheet.getActiveRow(), 1f, false) / perPoint, 409);
        if (points != null) {
            SheetSelection sel = sheet.getSelection();
            view.addEdit(RowColumnEdit.record(view, false, () -> {
                for (int i = 0; i < sel.getRangeCount(); i++) {
                    // The points are rounded to whole pixels. For example, with perPoint 1.5, 15
                    // points give Math.round(22.5) = 23 pixels.
                    sheet.setRowHeight(sel.getRange(i).getFirstRow(), sel.getRange(i).getLastRow(), Math.round(points.floatValue() * perPoint));
                }
            }));
        }
    }
}
