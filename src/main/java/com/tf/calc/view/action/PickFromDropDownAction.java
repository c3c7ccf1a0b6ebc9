package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.cvcalc.view.ui.PopupPanel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * Shows a drop-down list of the values in the column: the texts of the cells above and below the
 * active cell up to the first empty one. The text chosen is entered into the active cell.
 */
public class PickFromDropDownAction extends CalcAction {
    public static final PickFromDropDownAction INSTANCE = new PickFromDropDownAction();

    private PickFromDropDownAction() {
        super("PickFromDropDownAction", "ID_MENU_PICK_FROM_DROP_DOWN");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        int row = sheet.getActiveRow();
        int col = sheet.getActiveColumn();
        Set<String> texts = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (int step = -1; step <= 1; step += 2) {
            for (int r = row + step; r >= 0 && r <= sheet.getMaxRow() && sheet.getCellObject(r, col).getValue() != null; r += step) {
                if (sheet.getCellObject(r, col).getValue() instanceof String) {
                    texts.add((String) sheet.getCellObject(r, col).getValue());
                }
            }
        }
        if (texts.isEmpty() || CalcViewUtil.refuseLockedCell(sheet)) {
            return;
        }
        CalcSheetView pane = view.getActiveSheetView();
        PopupPanel.INSTANCE.show(pane, pane.getRangeBounds(new CellRect(row, col, row, col)), new ArrayList<>(texts), text -> {
            if (view.isFormulaEditing()) {
                view.cancelEdit();
            }
            try {
                pane.commitFormulaText(sheet.getSelection(), text, (byte) 0);
            } catch (Exception ex) {
                // the pane has told what was wrong with the entry
            }
        });
    }
}
