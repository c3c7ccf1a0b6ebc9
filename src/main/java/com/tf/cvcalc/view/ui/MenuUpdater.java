package com.tf.cvcalc.view.ui;

/** Fills a menu once it is attached to it; by default with nothing. */
public interface MenuUpdater {
    default void attach(CalcMenu menu) {
    }
}
