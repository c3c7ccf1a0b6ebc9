package com.tf.calc.ctrl;

import com.tf.cvcalc.view.ui.SheetStateUpdater;

/** The updaters of action states, by what they follow. */
public class ActionStates {
    public static final SheetStateUpdater SHEET_SELECTION = SheetStateUpdater.INSTANCE;

    private ActionStates() {
    }
}
