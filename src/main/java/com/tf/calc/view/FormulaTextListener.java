package com.tf.calc.view;

import com.tf.calc.view.ui.CellEditController;
import com.tf.cvcalc.view.ui.text.CellDocument;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Starts a cell edit when the user types into the formula bar while no cell is being edited.
 */
public class FormulaTextListener implements DocumentListener {
    private final SpreadsheetView view;

    /**
     * @param view the book view whose active cell the formula bar edits
     * @param sheetView the sheet pane the edit is shown in, or null for the active one
     */
    public FormulaTextListener(SpreadsheetView view, CalcSheetView sheetView) {
        this.view = view;
    }

    private void changed(DocumentEvent e) {
        if (!CellEditController.isSyncing() && !view.isFormulaEditing()) {
            String text = ((CellDocument) e.getDocument()).getText();
            SwingUtilities.invokeLater(() -> {
                if (!view.isFormulaEditing()) {
                    view.beginCellEdit(null, text);
                }
            });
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
