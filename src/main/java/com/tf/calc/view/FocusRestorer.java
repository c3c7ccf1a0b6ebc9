package com.tf.calc.view;

import com.tf.calc.view.ui.CellEditorPane;

/**
 * Gives the focus back to a cell editor.
 */
public class FocusRestorer implements Runnable {
    private final CellEditorPane editor;

    public FocusRestorer(SpreadsheetView view, CellEditorPane editor) {
        this.editor = editor;
    }

    public void run() {
        editor.getTextComponent().requestFocus();
    }
}
