package com.tf.cvcalc.view.ui;

/** Adds a part of a menu's items. */
public interface MenuBuilder {
    void build(CalcMenu menu);
}
