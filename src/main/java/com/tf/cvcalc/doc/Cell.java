package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.CellFormat;

/**
 * The content of one cell: a value (a Double, String or Boolean, an error value, or null), and,
 * for a formula cell, the stored formula whose computed result the value is.
 */
public class Cell {
    private Object value;
    private byte[] formula;
    private Object parsedFormula;
    private boolean arrayFormula;
    private CellRect arrayRange;
    private short styleIndex;

    /**
     * @return a cell with the same content
     */
    public Cell copy() {
        Cell c = new Cell();
        c.value = value;
        c.formula = formula;
        c.arrayFormula = arrayFormula;
        c.arrayRange = arrayRange;
        c.styleIndex = styleIndex;
        return c;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isFormula() {
        return formula != null;
    }

    public boolean isArrayFormula() {
        return arrayFormula;
    }

    public void setArrayFormula(boolean arrayFormula) {
        this.arrayFormula = arrayFormula;
    }

    /**
     * @return the cells the array formula of this cell was entered over
     */
    public CellRect getArrayRange() {
        return arrayRange;
    }

    public void setArrayRange(CellRect range) {
        arrayRange = range;
    }

    /**
     * @return the stored formula, or null when the cell holds a plain value
     */
    public byte[] getFormulaBytes() {
        return formula;
    }

    /**
     * Sets the stored formula; null makes the cell a plain value again.
     */
    public void setFormulaBytes(byte[] formula) {
        this.formula = formula;
        this.parsedFormula = null;
    }

    /**
     * @return the parsed form of the formula kept by the calculation engine
     */
    public Object getParsedFormula() {
        return parsedFormula;
    }

    public void setParsedFormula(Object parsedFormula) {
        this.parsedFormula = parsedFormula;
    }

    public short getStyleIndex() {
        return styleIndex;
    }

    public void setStyleIndex(short styleIndex) {
        this.styleIndex = styleIndex;
    }

    /**
     * @return true when the value is a number, which is drawn right-aligned
     */
    public boolean isNumeric() {
        return value instanceof Double;
    }

    /**
     * @return the value as shown in the cell: numbers in the general format, booleans as
     *         TRUE/FALSE
     */
    public String getDisplayText() {
        if (value == null) {
            return "";
        }
        if (value instanceof Double) {
            return formatNumber((Double) value);
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "TRUE" : "FALSE";
        }
        return value.toString();
    }

    /**
     * @return the number in the general format
     */
    public static String formatNumber(double v) {
        return CellFormat.formatGeneral(v, false);
    }
}
