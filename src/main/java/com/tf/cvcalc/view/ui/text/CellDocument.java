package com.tf.cvcalc.view.ui.text;

import javax.swing.text.DefaultStyledDocument;

/**
 * The document of a cell editor or of the formula bar. Its owner is the view it edits for; it
 * keeps the history of the typing in it.
 */
public class CellDocument extends DefaultStyledDocument implements com.tf.cvcalc.base.util.UndoSupported {
    private Object owner;
    private final com.tf.calc.view.undo.CalcUndoManager undo = new com.tf.calc.view.undo.CalcUndoManager();

    public CellDocument() {
        addUndoableEditListener(e -> undo.postEdit(e.getEdit()));
    }

    public com.tf.calc.view.undo.CalcUndoManager getUndoManager() {
        return undo;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    /**
     * @return the whole text
     */
    public String getText() {
        try {
            return getText(0, getLength());
        } catch (javax.swing.text.BadLocationException e) {
            return "";
        }
    }

    /**
     * Replaces the whole text.
     */
    public void setText(String text) {
        try {
            replace(0, getLength(), text, null);
        } catch (javax.swing.text.BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }
}
