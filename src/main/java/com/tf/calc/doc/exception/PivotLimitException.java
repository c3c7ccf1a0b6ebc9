package com.tf.calc.doc.exception;

/**
 * A pivot table would exceed a size limit (codes 21 to 25).
 */
public class PivotLimitException extends PivotTableException {
    public PivotLimitException(int errorCode) {
        super(errorCode);
    }
}
