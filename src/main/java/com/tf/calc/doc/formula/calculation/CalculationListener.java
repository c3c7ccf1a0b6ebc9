package com.tf.calc.doc.formula.calculation;

/**
 * Told when the calculation engine has recomputed a book.
 */
public interface CalculationListener {
    void calculated();

    /** Told when a formula gets another value than it had. */
    void valueChanged();
}
