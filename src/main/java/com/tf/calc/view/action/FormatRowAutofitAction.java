/*
 * Fits the selected rows to their contents as one undoable step. Every row with an entry in the
 * row map inside any selected range is first reset to the default height. Then the sheet view
 * adjusts the selected rows, so rows can shrink as well as grow. RowColumnEdit.record captures
 * both stages as one edit.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.undo.RowColumnEdit;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Fits the selected rows to their contents: from the default height up, as one undo step.
 */
public class FormatRowAutofitAction extends CalcAction {
    public static final FormatRowAutofitAction INSTANCE = new FormatRowAutofitAction();

    private FormatRowAutofitAction() {
        super("format/row/autofit", "ID_MENU_FORMAT_ROW_AUTOFIT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        SheetSelection sel = sheet.getSelection();
        view.addEdit(RowColumnEdit.record(view, false, () -> {
            // Only rows with an entry in the row map are visited. Rows without one keep their
            // current height until the adjustment below.
            sheet.getRowMap().forEach((row, info) -> {
                for (int i = 0; i < sel.getRangeCount(); i++) {
                    // A row lying in several ranges is reset more than once, with the same result.
                    // For example, row 5 at height 40 in range 3–8 is set to the default and then
                    // refitted.
                    if (row >= sel.getRange(i).getFirstRow() && row <= sel.getRange(i).getLastRow()) {
                        info.setHeight(Sheet.DEFAULT_ROW_HEIGHT);
                    }
                }
            });
            // The adjustment must follow the reset, so heights are measured upward from the
            // default instead of kept from before.
            view.getActiveSheetView().adjustSelectedRowHeights();
        }));
    }
}
