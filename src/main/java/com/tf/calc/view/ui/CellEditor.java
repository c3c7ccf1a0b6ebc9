package com.tf.calc.view.ui;

import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.doc.formula.FormulaParser;
import com.tf.cvcalc.base.format.CellFormatInfo;
import com.tf.cvcalc.doc.formula.FormulaParseException;
import com.tf.cvcalc.view.ui.text.TextEditorSupport;

/**
 * The cell editor of one sheet pane: it knows the cell it is placed over, and where the formula
 * in it fails to parse.
 */
public class CellEditor extends CellEditorPane {
    private final CalcSheetView sheetView;
    private int row;
    private int column;
    private boolean selectAll;

    public CellEditor(TextEditorSupport support, CalcSheetView sheetView, SpreadsheetView view) {
        super(view);
        this.sheetView = sheetView;
        pane.setFont(support.getFont(sheetView.getCalcSheet().getZoom()));
    }

    public void setCell(int row, int col) {
        this.row = row;
        this.column = col;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /**
     * Takes the font of the cell's format at the sheet's zoom.
     */
    public void setFormat(CellFormatInfo format) {
        pane.setFont(format.getFormat().getFont().toFont(sheetView.getCalcSheet().getZoom()));
    }

    /**
     * @param selectAll true to select the whole text when the editor is shown
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            if (selectAll) {
                pane.selectAll();
            } else {
                pane.setCaretPosition(document.getLength());
            }
        }
    }

    /**
     * Selects the character where the last formula error was found.
     */
    public void markErrorPosition() {
        try {
            new FormulaParser().parse(getText());
        } catch (FormulaParseException e) {
            int at = Math.max(0, Math.min(e.getColumn(), getText().length() - 1));
            select(at, at + 1);
        }
    }

    /**
     * @return how many closing parentheses the text lacks, outside string literals
     */
    public static int countMissingParentheses(String text) {
        int open = 0;
        boolean quoted = false;
        for (char c : text.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                open++;
            } else if (!quoted && c == ')' && open > 0) {
                open--;
            }
        }
        return open;
    }
}
