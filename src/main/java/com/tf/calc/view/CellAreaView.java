package com.tf.calc.view;

/**
 * A sheet pane as the tab strip reaches its cell editor.
 */
public interface CellAreaView {
    com.tf.calc.view.ui.CellEditor getCellEditor();
}
