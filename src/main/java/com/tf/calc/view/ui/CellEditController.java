package com.tf.calc.view.ui;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.formula.FormulaParser;
import com.tf.calc.view.CalcMainBean;
import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.EditStartEvent;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.CellFormatInfo;
import com.tf.cvcalc.view.RangeRepaintEvent;
import com.tf.cvcalc.view.ui.text.CellDocument;

import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.StyledDocument;

/**
 * Keeps the cell editor and the formula bar of a book view in step with the active cell: it
 * loads the cell's content into both, copies what is typed in the cell editor to the formula
 * bar, shows the editor when an edit starts, and passes repaint requests on.
 */
public class CellEditController implements DocumentListener {
    /** True while one editor's text is copied into the other. */
    private static boolean syncing;

    /** The book view whose editors this keeps in step. */
    public final SpreadsheetView bookView;
    private CellDocument document;
    private CalcSheetView sheetView;
    private int row;
    private int column;

    public CellEditController(SpreadsheetView view) {
        this.bookView = view;
    }

    /**
     * @return true while a text is being copied between the cell editor and the formula bar
     */
    public static boolean isSyncing() {
        return syncing;
    }

    /**
     * Replaces the text of a document as a copy, which the copy listeners ignore.
     */
    public static void copyText(CellDocument target, String text) {
        if (syncing || target.getText().equals(text)) {
            return;
        }
        syncing = true;
        try {
            target.setText(text);
        } finally {
            syncing = false;
        }
    }

    /**
     * Sets the document of the active cell editor.
     */
    public void setDocument(CellDocument doc) {
        if (document != doc) {
            if (document != null) {
                document.removeDocumentListener(this);
            }
            document = doc;
            doc.addDocumentListener(this);
        }
    }

    /**
     * Sets the sheet pane whose editor shows edits started in the formula bar.
     */
    public void setView(CalcSheetView view) {
        sheetView = view;
    }

    /**
     * Makes row, col the cell being shown: its address goes to the formula bar and, unless it is
     * being edited, its content to the formula bar and the cell editor.
     */
    public void setCell(int row, int col) {
        this.row = row;
        this.column = col;
        FormulaBar bar = getFormulaBar();
        if (bar != null) {
            bar.setAddress(FormulaParser.columnName(col) + (row + 1));
        }
        if (!bookView.isFormulaEditing() && document != null) {
            String text = ((CalcSheet) bookView.getActiveSheet()).getEditText(row, col);
            copyText(document, text);
            if (bar != null) {
                copyText(((CalcMainBean) bookView.getMainBean()).getFormulaDocument(), text);
            }
        }
    }

    private FormulaBar getFormulaBar() {
        return ((CalcMainBean) bookView.getMainBean()).getFormulaBar();
    }

    /**
     * Puts the start text of an edit into the editor, the caret after it.
     */
    public void setText(String text, JTextPane pane) {
        pane.setText(text);
        pane.setCaretPosition(text.length());
    }

    public StyledDocument getParagraphDocument() {
        return document;
    }

    /**
     * Shows the cell editor over the edited cell. An edit started in a pane gives the editor the
     * focus; one started in the formula bar leaves it there.
     */
    public void fireEditStarted(EditStartEvent e) {
        CalcSheetView v = e.view != null ? e.view : sheetView;
        v.showCellEditor(e.row, e.column, new CellFormatInfo(v.getCalcSheet().getCellFormat(e.row, e.column)), false);
        if (e.view != null) {
            v.getCellEditor().getTextComponent().requestFocusInWindow();
        }
    }

    /**
     * Repaints what an event changed: the range of a {@link RangeRepaintEvent}, otherwise the
     * whole view.
     */
    public void dispatch(Object event) {
        if (event instanceof RangeRepaintEvent) {
            bookView.getRepaintQueue().add(event);
            bookView.getRepaintQueue().flush();
        } else {
            bookView.repaint();
        }
    }

    /**
     * Forgets the cell and empties the editor.
     */
    public void clear() {
        row = -1;
        column = -1;
        if (document != null) {
            copyText(document, "");
        }
    }

    /**
     * @return the alignment of edited text: 1 center, 2 right, 0 left
     */
    public static int getAlignment(CellFormat format, boolean forDisplay) {
        int align = format.getEffectiveAlignment(false);
        return align == CellFormat.ALIGN_CENTER ? 1 : align == CellFormat.ALIGN_RIGHT ? 2 : 0;
    }

    private void copyToBar() {
        if (!syncing && getFormulaBar() != null) {
            copyText(((CalcMainBean) bookView.getMainBean()).getFormulaDocument(), document.getText());
        }
    }

    public void insertUpdate(DocumentEvent e) {
        copyToBar();
    }

    public void removeUpdate(DocumentEvent e) {
        copyToBar();
    }

    public void changedUpdate(DocumentEvent e) {
    }
}
