package com.tf.calc.view.dlg;

/**
 * The dialog of the program options.
 */
public class OptionsDialog {
    // TODO(commands)
}
