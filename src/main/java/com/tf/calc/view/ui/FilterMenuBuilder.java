package com.tf.calc.view.ui;

import com.tf.cvcalc.view.ui.CalcMenu;
import com.tf.cvcalc.view.ui.MenuBuilder;

/** Adds the advanced filter items to the Filter submenu. */
public class FilterMenuBuilder implements MenuBuilder {
    /**
     * The program has no advanced filter command, so the submenu keeps AutoFilter and Show All.
     */
    public void build(CalcMenu menu) {
    }
}
