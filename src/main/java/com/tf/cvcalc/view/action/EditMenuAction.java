/*
 * The action only labels the Edit menu and keeps the empty perform of CalcAction, so it does no
 * work.
 */
package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Edit menu.
 */
public class EditMenuAction extends CalcAction {
    public static final EditMenuAction INSTANCE = new EditMenuAction();

    private EditMenuAction() {
        super("edit", "ID_MENU_EDIT_MENU");
    }
}
