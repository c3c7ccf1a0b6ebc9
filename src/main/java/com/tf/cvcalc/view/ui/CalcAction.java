package com.tf.cvcalc.view.ui;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.CalcDocumentRegistry;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * The base of the program's actions. An action has a command name, under which the action map
 * and the key binding table know it, and a label from the program's texts. Performing it runs
 * {@link #perform} on the active spreadsheet view.
 */
public abstract class CalcAction extends BaseAction {
    /**
     * @param command the command name, as in "edit/copy"
     * @param labelKey the key of the label in CalcResource.properties
     */
    protected CalcAction(String command, String labelKey) {
        super(CalcResources.getString(labelKey));
        putValue(ACTION_COMMAND_KEY, command);
        KeyStroke ks = ((CalcDocumentRegistry) CalcDocumentRegistry.getInstance()).getKeyBindings().getKeyStroke(command, 1);
        if (ks != null) {
            putValue(ACCELERATOR_KEY, ks);
        }
    }

    /**
     * @param popupKey the key of the action's caption in context menus, its short description
     */
    protected CalcAction(String command, String labelKey, String popupKey) {
        this(command, labelKey);
        putValue(SHORT_DESCRIPTION, CalcResources.getString(popupKey));
    }

    /**
     * @return the command name of this action
     */
    public String getCommand() {
        return (String) getValue(ACTION_COMMAND_KEY);
    }

    public void actionPerformed(ActionEvent e) {
        DocumentView view = ViewManager.getActiveView();
        if (view != null) {
            perform((SpreadsheetView) view.getBookView(), e);
        }
    }

    /**
     * Does the work of this action on the view. Menu actions, which only label a menu, do
     * nothing.
     */
    protected void perform(SpreadsheetView view, ActionEvent e) {
    }
}
