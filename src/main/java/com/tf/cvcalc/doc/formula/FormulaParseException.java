package com.tf.cvcalc.doc.formula;

/**
 * A formula whose text has a syntax error at the given character offset.
 */
public class FormulaParseException extends FormulaException {
    public FormulaParseException(String message, int offset) {
        super(message, 0, offset);
    }
}
