package com.tf.calc.view.dlg;

import com.tf.calc.view.CalcBookFrame;

import javax.swing.JDialog;

/**
 * The dialog that helps to enter a function into the formula being edited.
 */
public class FormulaDialog extends JDialog {
    private final boolean blocking;

    /** @param blocking true when the dialog must be created again rather than shown again */
    public FormulaDialog(boolean modal, CalcBookFrame owner, boolean blocking) {
        super(owner, modal);
        this.blocking = blocking;
        // TODO(edit)
    }

    public boolean isBlocking() {
        return blocking;
    }

    /** Shows the function of the formula being edited. */
    public void refresh() {
        // TODO(edit)
    }
}
