package com.tf.calc.view.ui.text;

import com.tf.cvcalc.view.ui.text.CellDocument;

import java.awt.event.InputMethodEvent;

import javax.swing.JTextPane;

/**
 * The text pane of a cell editor. Its document keeps the edit history while the cell is edited;
 * the pane keeps a pending text that an input method left to be committed in place of the typed
 * text, and whether typing overwrites.
 */
public class CellTextPane extends JTextPane {
    private String pendingText;
    private boolean overwrite;

    public CellTextPane(CellDocument doc) {
        super(doc);
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    /**
     * Typed text replaces the selection; in overwrite mode, without a selection, it replaces as
     * many characters after the caret.
     */
    @Override
    public void replaceSelection(String content) {
        int at = getCaretPosition();
        if (overwrite && getSelectionStart() == getSelectionEnd() && at < getDocument().getLength()) {
            moveCaretPosition(Math.min(getDocument().getLength(), at + content.length()));
        }
        super.replaceSelection(content);
    }

    public String getPendingText() {
        return pendingText;
    }

    public void setPendingText(String text) {
        pendingText = text;
    }

    /**
     * Forgets the edit history of the pane.
     */
    public void resetEditHistory() {
        ((CellDocument) getDocument()).getUndoManager().discardAllEdits();
    }

    /**
     * Hands an input method event received by the book view to this pane.
     */
    public void handleInputMethodEvent(InputMethodEvent e) {
        processInputMethodEvent(e);
    }

    /**
     * Shows the caret while the pane has the focus and hides it otherwise.
     */
    public void updateCaret() {
        getCaret().setVisible(hasFocus());
    }
}
