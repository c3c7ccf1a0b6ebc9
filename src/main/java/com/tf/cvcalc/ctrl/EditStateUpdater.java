package com.tf.cvcalc.ctrl;

import com.tf.calc.view.action.EditPasteAction;
import com.tf.calc.view.action.EditPasteSpecialAction;
import com.tf.cvcalc.view.edit.ClipboardState;

/** Brings the enabled and selected states of the actions for cut, copy, paste and clear up to date. */
public class EditStateUpdater {
    public static final EditStateUpdater INSTANCE = new EditStateUpdater();

    private EditStateUpdater() {
    }

    /**
     * Paste is on while the clipboard holds cells or text, Paste Special while it holds cells.
     */
    public void update() {
        boolean cells = ClipboardState.CURRENT.getContent() != null;
        EditPasteSpecialAction.INSTANCE.setEnabled(cells);
        EditPasteAction.INSTANCE.setEnabled(cells || ClipboardState.getSystemText() != null);
    }
}
