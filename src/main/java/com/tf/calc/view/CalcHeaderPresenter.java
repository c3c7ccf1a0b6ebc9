package com.tf.calc.view;

/**
 * The labels and selection marks of the headers of a calc book pane.
 */
public class CalcHeaderPresenter extends com.tf.cvcalc.view.HeaderPresenter {
}
