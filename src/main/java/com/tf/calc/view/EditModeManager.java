package com.tf.calc.view;

import com.tf.cvcalc.view.edit.EditMode;

/**
 * Knows the current edit mode: the plain mode, as no command enters a selection mode.
 */
public class EditModeManager {
    private static final EditMode PLAIN = new EditMode();

    private EditModeManager() {
    }

    public static EditMode getCurrentMode() {
        return PLAIN;
    }
}
