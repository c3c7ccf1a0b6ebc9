/*
 * Keeps formula reference highlighting in step with the formula bar while a formula is being
 * edited. Each insert or remove in the watched document runs handleChange, which acts only while
 * the view is formula editing and the text starts with "=" or "@". It moves any pending reference
 * selection into the highlighter, closes unbalanced parentheses, and passes the text to
 * applyFormula. applyFormula strips array-formula braces, parses references relative to the sheet
 * selection, installs them on the view and queues a FormulaEditRunnable on the event thread.
 */
package com.tf.calc.view;

import com.tf.calc.view.reference.FormulaReference;
import com.tf.calc.view.ui.FormulaBar;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.ViewEvents;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FormulaEditListener implements DocumentListener {

	final SpreadsheetView view;

    FormulaEditListener(SpreadsheetView view) {
    	this.view = view;
    }

    public void changedUpdate(DocumentEvent e) {
    }

    public void insertUpdate(DocumentEvent e) {
        handleChange(e);
    }

    public void removeUpdate(DocumentEvent e) {
        handleChange(e);
    }

    private void handleChange(DocumentEvent e) {

        if (!view.isFormulaEditing()) {
            return;
        }

        // The cast requires the book frame's main bean to be a DrawingContainer; without a formula
        // bar, handling stops.
        final DrawingContainer dc = (DrawingContainer)view.getBookFrame().getMainBean();
        final FormulaBar editor = dc.getFormulaBar();
        if (editor == null) {
            return;
        }
        String formula = editor.getText();
        if(formula.length() >= 1 && ((formula.charAt(0) == '=') || (formula.charAt(0) == '@'))) {
            // The selection is handed to the highlighter only when no options dialog is open and
            // the highlighter is idle; it is first cleared from the view and its range repainted.
            if (view.getOptionsDialog() == null &&
                !view.getReferenceHighlighter().isActive()) {
                final SheetSelection selection = view.getReferenceSelection();
                if (selection != null) {
                    view.setReferenceSelection(null);
                    view.getSelectionChangeListener().propertyChange(ViewEvents.REFERENCE_SELECTION_EVENT);
                    view.getCellPane().repaintRange(selection.getRange());
                }
                view.getReferenceHighlighter().setSelection(selection);
            }

            final SheetBounds sheetBounds = view.getSheetBounds();

            // close unbalanced parentheses before the formula is parsed
            if (formula.indexOf('(') > -1) {
                // Every parenthesis counts, including any inside quoted text; for "=SUM(A1:(B2"
                // opens is 2 and closes 0, so "))" is appended, while surplus closing parentheses
                // are left unchanged.
                int opens = 0;
                int closes = 0;

                for (int i=0; i<formula.length(); i++) {
                    if (formula.charAt(i) == '(') {
                        opens++;
                    }
                    else if (formula.charAt(i) == ')') {
                        closes++;
                    }
                }

                if (opens > closes) {
                    for (int i=0; i < opens - closes; i++) {
                         formula = formula + ')';
                    }
                }
            }

            final int sheetIndex   = view.getEditStartSheet();

            final Sheet  sheet      = sheetBounds.getSheet();

            // The sheet's current selection gives the column and row that the references are
            // parsed relative to.
            applyFormula(formula, sheetIndex, sheet, sheet.getSelection());
        }
    }

    void applyFormula(String          formula,
                              int             sheetIndex,
                              Sheet           sheet,
                              SheetSelection  selection) // current editing cell reference
    {
        // Both braces must be present, e.g. "{=A1*2}" becomes "=A1*2".
        if (formula.startsWith("{") && (formula.endsWith("}"))) {
            formula = formula.substring(1, formula.length()-1);
        }

        FormulaReference newRefer = SpreadsheetView.accessReferenceEditor(view).parse(formula, sheetIndex, selection.getColumn(), selection.getRow());

        view.changeFormulaReference(newRefer);
        // The highlighter is switched off after the new references are set, and the queued
        // runnable runs later on the event dispatch thread.
        view.getReferenceHighlighter().setActive(false);
        SwingUtilities.invokeLater(new FormulaEditRunnable(this));
    }

    /** The formula text whose references were last shown; null makes the next change count as new. */
    String lastText;

    static void setLastText(FormulaEditListener listener, String text) {
        listener.lastText = text;
    }
}
