package com.tf.calc.view.reference;

import com.tf.cvcalc.doc.Sheet;

/**
 * The repaint of a sheet when the formula reference shown on it changes from one to another
 * (either may be null). It is not a range, so the repaint queue repaints the whole view for it.
 */
public class ReferenceChangeEdit {
    public ReferenceChangeEdit(Sheet sheet, FormulaReference oldReference, FormulaReference newReference) {
    }
}
