/*
 * Mirrors each insert or removal in the formula bar's document into the active sheet pane's cell
 * editor while a formula edit is in progress.
 */
package com.tf.calc.view;

import com.tf.calc.view.ui.CellEditController;
import com.tf.calc.view.ui.CellEditorPane;
import com.tf.cvcalc.view.ui.text.CellDocument;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Copies what is typed in the formula bar during a cell edit into the cell editor.
 */
public class FormulaBarDocumentListener implements DocumentListener {
    private final SpreadsheetView view;

    public FormulaBarDocumentListener(SpreadsheetView view) {
        this.view = view;
    }

    private void changed(DocumentEvent e) {
        CellEditorPane editor = view.getActiveSheetView().getCellEditor();
        // Copies nothing while CellEditController.isSyncing() is true, while no formula edit runs,
        // or while the active pane has no cell editor; attribute-only changes never get here,
        // because changedUpdate is empty.
        if (!CellEditController.isSyncing() && view.isFormulaEditing() && editor != null) {
            CellEditController.copyText(editor.getEditorDocument(), ((CellDocument) e.getDocument()).getText());
        }
    }

    public void insertUpdate(DocumentEvent e) {
        changed(e);
    }

    public void removeUpdate(DocumentEvent e) {
        changed(e);
    }

    public void changedUpdate(DocumentEvent e) {
    }
}
