package com.tf.calc.doc.exception;

/**
 * An array formula that cannot be entered or changed over the given cells.
 */
public class CalcArrayException extends com.tf.cvcalc.doc.formula.FormulaException {
    public CalcArrayException(String message) {
        super(message, -1, -1);
    }
}
