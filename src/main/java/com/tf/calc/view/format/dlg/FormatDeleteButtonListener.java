package com.tf.calc.view.format.dlg;

/**
 * Hears that the Delete button of the number tab was pressed.
 */
public interface FormatDeleteButtonListener {
    void deleteButtonPressed();
}
