package com.tf.calc.doc.exception;

/**
 * A calculation of the book that could not be done; the message tells why.
 */
public class CalcException extends RuntimeException {
}
