package com.tf.cvcalc.view.ui;

import com.tf.calc.view.action.InsertToggleAction;
import com.tf.calc.view.action.MultipleEnterAction;
import com.tf.calc.view.action.ReferenceAction;
import com.tf.calc.view.action.SoftEnterAction;
import com.tf.cvcalc.view.ViewManager;

import javax.swing.Action;

/** Brings the enabled and selected states of the actions for the input mode (cell or text editing) up to date. */
public class InputModeStateUpdater {
    public static final InputModeStateUpdater INSTANCE = new InputModeStateUpdater();

    private InputModeStateUpdater() {
    }

    /**
     * The commands that work on the text of a cell being edited are on only while one is.
     */
    public void update() {
        boolean editing = ViewManager.getActiveView() != null && ViewManager.getActiveView().getBookView().isFormulaEditing();
        for (Action a : new Action[] {SoftEnterAction.INSTANCE, MultipleEnterAction.INSTANCE, ReferenceAction.INSTANCE,
            InsertToggleAction.INSTANCE}) {
            a.setEnabled(editing);
        }
    }
}
