package com.tf.cvcalc.doc.formula;

/**
 * A formula that cannot be entered. The message is ready to show to the user; the row and column
 * locate the error in the formula text (row 0, column = character offset), or are -1 when the
 * error has no position.
 */
public class FormulaException extends Exception {
    private final int row;
    private final int column;

    public FormulaException(String message, int row, int column) {
        super(message);
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
