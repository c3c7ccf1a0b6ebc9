package com.tf.calc.view.ui;

import com.tf.cvcalc.view.ui.CalcMenu;
import com.tf.cvcalc.view.ui.MenuBuilder;

/** Adds the advanced filter items to the Filter submenu. */
public class FilterMenuBuilder implements MenuBuilder {
    public void build(CalcMenu menu) {
        // TODO(commands)
    }
}
