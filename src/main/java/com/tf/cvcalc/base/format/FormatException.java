package com.tf.cvcalc.base.format;

/**
 * Tells that a number format code does not parse.
 */
public class FormatException extends Exception {
    public FormatException(String message) {
        super(message);
    }
}
