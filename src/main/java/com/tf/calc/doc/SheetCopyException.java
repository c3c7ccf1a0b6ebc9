/*
 * Checked exception with no message or data; its type alone signals the failure.
 */
package com.tf.calc.doc;

public class SheetCopyException extends Exception {
}
