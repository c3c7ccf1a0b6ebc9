package com.tf.calc.view.action;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.formula.FormulaParser;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

/**
 * Creates names from the labels of the selection: each label of the top or bottom row names
 * the rest of its column, each label of the left or right column the rest of its row.
 */
public class InsertNameCreateAction extends CalcAction {
    public static final InsertNameCreateAction INSTANCE = new InsertNameCreateAction();

    private static final String[] SIDES = { "ID_DLG_TOP_ROW", "ID_DLG_LEFT_COLUMN", "ID_DLG_BOTTOM_ROW", "ID_DLG_RIGHT_COLUMN" };

    private InsertNameCreateAction() {
        super("insert/name/create", "ID_MENU_INSERT_NAME_CREATE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        CellRect r = sheet.getSelection().getActiveRange();
        JCheckBox[] boxes = new JCheckBox[4];
        for (int i = 0; i < 4; i++) {
            boxes[i] = new JCheckBox(CalcResources.getString(SIDES[i]));
        }
        boxes[0].setSelected(sheet.getCellObject(r.getFirstRow(), r.getFirstColumn()).getValue() instanceof String);
        if (JOptionPane.showConfirmDialog(view.getFrame(), boxes, (String) getValue(NAME), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        int top = boxes[0].isSelected() ? 1 : 0;
        int left = boxes[1].isSelected() ? 1 : 0;
        int bottom = boxes[2].isSelected() ? 1 : 0;
        int right = boxes[3].isSelected() ? 1 : 0;
        int r1 = r.getFirstRow();
        int c1 = r.getFirstColumn();
        int r2 = r.getLastRow();
        int c2 = r.getLastColumn();
        for (int c = c1 + left; c <= c2 - right; c++) {
            define(sheet, top, r1, c, new CellRect(r1 + 1, c, r2 - bottom, c));
            define(sheet, bottom, r2, c, new CellRect(r1 + top, c, r2 - 1, c));
        }
        for (int row = r1 + top; row <= r2 - bottom; row++) {
            define(sheet, left, row, c1, new CellRect(row, c1 + 1, row, c2 - right));
            define(sheet, right, row, c2, new CellRect(row, c1 + left, row, c2 - 1));
        }
        InsertNameDefineAction.changed(view, null);
    }

    /**
     * Names the cells after the label in row, col when its side is chosen (1), the cells are not
     * empty and the label, its spaces made underscores, is a valid name.
     */
    private static void define(CalcSheet sheet, int side, int row, int col, CellRect cells) {
        String name = sheet.getCellText(row, col).trim().replace(' ', '_');
        if (side == 1 && FormulaParser.isValidName(name) && cells.getFirstRow() <= cells.getLastRow()
                && cells.getFirstColumn() <= cells.getLastColumn()) {
            ((CalcBook) sheet.getWorkbook()).getNames().put(name, InsertNameDefineAction.reference(sheet.getName(), cells));
        }
    }
}
