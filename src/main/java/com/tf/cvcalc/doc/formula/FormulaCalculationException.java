package com.tf.cvcalc.doc.formula;

/**
 * A formula whose calculation failed.
 */
public class FormulaCalculationException extends RuntimeException {
}
