package com.tf.calc.view.ui.text;

import java.awt.event.InputMethodEvent;

import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;
import javax.swing.undo.UndoManager;

/**
 * The text pane of a cell editor. It keeps its own edit history while the cell is edited, and a
 * pending text that an input method left to be committed in place of the typed text.
 */
public class CellTextPane extends JTextPane {
    private final UndoManager history = new UndoManager();
    private String pendingText;

    public CellTextPane(StyledDocument doc) {
        super(doc);
        doc.addUndoableEditListener(history);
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
        history.discardAllEdits();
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
