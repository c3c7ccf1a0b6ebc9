package com.tf.calc.view;

import com.tf.calc.doc.formula.calculation.CalculationListener;

/**
 * Watches a recalculation for values that change.
 */
class CalcChangeTracker implements CalculationListener {
    private boolean modified;

    public void calculated() {
    }

    public void valueChanged() {
        modified = true;
    }

    /**
     * @return true when a value changed
     */
    boolean isModified() {
        return modified;
    }
}
