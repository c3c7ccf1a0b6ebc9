package com.tf.calc.view.ui;

import com.tf.cvcalc.view.ui.CalcMenu;
import com.tf.cvcalc.view.ui.MenuBuilder;

/**
 * Builds the File menu's own entries. The program keeps no list of recently opened files, so
 * there is nothing to add.
 */
public class FileMenuBuilder implements MenuBuilder {
    public void build(CalcMenu menu) {
    }
}
