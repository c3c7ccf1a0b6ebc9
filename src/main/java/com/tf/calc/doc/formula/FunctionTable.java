package com.tf.calc.doc.formula;

/**
 * The names of the worksheet functions by their number in the function table of the binary
 * spreadsheet file format.
 */
public class FunctionTable {
    public static final FunctionTable INSTANCE = new FunctionTable();

    private static final String[] NAMES = { "COUNT", "IF", "ISNA", "ISERROR", "SUM", "AVERAGE", "MIN", "MAX" };

    /**
     * @return the name of the function, or null for a number this program does not know
     */
    public String getFunctionName(int number) {
        return number >= 0 && number < NAMES.length ? NAMES[number] : null;
    }
}
