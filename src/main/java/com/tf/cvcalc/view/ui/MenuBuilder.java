package com.tf.cvcalc.view.ui;

/** Adds a part of a menu's items. */
public interface MenuBuilder extends MenuUpdater {
    void build(CalcMenu menu);

    /** Builds the items into the menu. */
    default void attach(CalcMenu menu) {
        build(menu);
    }
}
