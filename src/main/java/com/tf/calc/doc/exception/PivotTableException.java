package com.tf.calc.doc.exception;

/**
 * A pivot table could not be built.
 */
public class PivotTableException extends PivotException {
    public PivotTableException(int errorCode) {
        super(errorCode);
    }
}
