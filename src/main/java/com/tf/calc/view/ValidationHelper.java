package com.tf.calc.view;

/**
 * Checks entries of a book view against the validation rules of their cells.
 */
public class ValidationHelper {
    /**
     * No command gives cells validation rules, so there is nothing to check entries against.
     */
    public ValidationHelper(SpreadsheetView view) {
    }
}
