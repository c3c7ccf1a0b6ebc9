package com.tf.calc.view;

/**
 * What the book view shows beyond the cells: whether the references of a formula are shown.
 */
public class CalcViewModel {
    private boolean referenceVisible;

    public void setReferenceVisible(boolean visible) {
        referenceVisible = visible;
    }
}
