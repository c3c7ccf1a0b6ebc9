package com.tf.cvcalc.view.ui.text;

import javax.swing.text.DefaultStyledDocument;

/**
 * The document of a cell editor or of the formula bar. Its owner is the view it edits for.
 */
public class CellDocument extends DefaultStyledDocument {
    private Object owner;

    public Object getOwner() {
        return owner;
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
