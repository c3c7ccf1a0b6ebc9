package com.tf.calc.doc.exception;

/**
 * A pivot cache could not be read from its source.
 */
public class PivotCacheException extends PivotException {
    public PivotCacheException(int errorCode) {
        super(errorCode);
    }
}
