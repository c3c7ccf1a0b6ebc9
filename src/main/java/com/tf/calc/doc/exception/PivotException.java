package com.tf.calc.doc.exception;

/**
 * A pivot table operation failed; the error code tells why.
 */
public class PivotException extends Exception {
    private int errorCode;

    public PivotException(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @return 0 an invalid field name, 1 the message tells why; limit errors use 21 to 25
     */
    public int getErrorCode() {
        return errorCode;
    }
}
