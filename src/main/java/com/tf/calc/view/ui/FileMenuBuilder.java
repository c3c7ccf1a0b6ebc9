package com.tf.calc.view.ui;

import com.tf.cvcalc.view.ui.CalcMenu;
import com.tf.cvcalc.view.ui.MenuBuilder;

/** Adds the recently opened files to the File menu. */
public class FileMenuBuilder implements MenuBuilder {
    public void build(CalcMenu menu) {
        // TODO(files)
    }
}
