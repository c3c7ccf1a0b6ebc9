package com.tf.calc.view;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetSelection;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Follows the formula typed in the formula bar to highlight the cells it refers to.
 */
public class FormulaDocumentHandler implements DocumentListener {
    private final SpreadsheetView view;
    private String lastText;

    public FormulaDocumentHandler(SpreadsheetView view, CalcSheetView sheetView) {
        this.view = view;
    }

    /**
     * Sets the text last seen; null makes the next change count as new.
     */
    static void setLastText(FormulaDocumentHandler handler, String text) {
        handler.lastText = text;
    }

    /**
     * Works out the references of the formula text of the selected cell and highlights them.
     */
    static void process(FormulaDocumentHandler handler, String text, int sheetIndex, Sheet sheet, SheetSelection selection) {
        // TODO(edit)
    }

    public void insertUpdate(DocumentEvent e) {
        // TODO(edit)
    }

    public void removeUpdate(DocumentEvent e) {
        // TODO(edit)
    }

    public void changedUpdate(DocumentEvent e) {
    }
}
