package com.tf.calc.view.reference;

import com.tf.cvcalc.view.FormulaModel;

/**
 * The formula model of a book view, which knows the sheet that references are picked on.
 */
public class FormulaReferenceModel extends FormulaModel {
    private int sheetIndex = -1;

    /** @param index the sheet references are picked on, -1 for none */
    public void setSheetIndex(int index) {
        sheetIndex = index;
    }
}
