/*
 * Checked exception with no message or data; its type alone signals the failure.
 */
package com.tf.calc.doc.exception;

public class SheetMoveException extends Exception {
}
