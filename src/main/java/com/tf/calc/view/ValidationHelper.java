package com.tf.calc.view;

/**
 * Checks entries of a book view against the validation rules of their cells.
 */
public class ValidationHelper {
    public ValidationHelper(SpreadsheetView view) {
        // TODO(commands)
    }
}
