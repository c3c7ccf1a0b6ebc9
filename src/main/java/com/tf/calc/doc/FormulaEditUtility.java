package com.tf.calc.doc;

/**
 * Tells which formula of a sheet is being edited: its sheet, row and column.
 */
public class FormulaEditUtility extends com.tf.cvcalc.doc.util.EditUtility {
    private final CalcSheet sheet;

    public FormulaEditUtility(CalcSheet sheet) {
        this.sheet = sheet;
    }

    public int getSheetIndex() {
        return sheet.getIndex();
    }

    public int getRow() {
        return sheet.getActiveRow();
    }

    public int getColumn() {
        return sheet.getActiveColumn();
    }

    /**
     * @return the stored formula of the active cell, or null when it holds none
     */
    public byte[] getFormula() {
        return sheet.getCellObject(getRow(), getColumn()).getFormulaBytes();
    }
}
