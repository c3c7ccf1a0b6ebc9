package com.tf.calc.view;

/**
 * Paints the cell texts of a calc book pane; while the view shows formulas, formula cells show
 * their formula.
 */
public class CalcSheetPainter extends com.tf.cvcalc.view.SheetPainter {
    public CalcSheetPainter(SpreadsheetView view) {
        super(view);
    }

    @Override
    protected String getText(com.tf.cvcalc.doc.Sheet sheet, com.tf.cvcalc.doc.Cell cell, int row, int col) {
        return cell.isFormula() && ((SpreadsheetView) view).getViewOptions().isShowFormulas()
                ? ((com.tf.calc.doc.CalcSheet) sheet).getEditText(row, col) : super.getText(sheet, cell, row, col);
    }
}
