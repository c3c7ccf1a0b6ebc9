package com.tf.cvcalc.view;

/**
 * The book view as its sheet views see it.
 */
public abstract class SpreadsheetViewBase extends WindowView {
    public abstract SheetView getActiveSheetView();

    /**
     * @return the input model that holds the input mode: 1 default, 2 formula, 3 reference
     */
    public abstract FormulaModel getInputController();

    public abstract SheetTabBase getSheetTab();
}
