package com.tf.calc.doc.exception;

/**
 * A formula that refers to its own cell, directly or through other cells. It keeps how the
 * formula was entered, so the entry can be repeated.
 */
public class CircularReferenceException extends com.tf.cvcalc.doc.formula.FormulaException {
    private final boolean parseFormula;
    private final boolean splitCode;

    public CircularReferenceException(String message, boolean parseFormula, boolean splitCode) {
        super(message, -1, -1);
        this.parseFormula = parseFormula;
        this.splitCode = splitCode;
    }

    public boolean isParseFormula() {
        return parseFormula;
    }

    public boolean isSplitCode() {
        return splitCode;
    }
}
