/*
 * The action only labels the Window menu and keeps the empty perform of CalcAction, so it does no
 * work.
 */
package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Window menu.
 */
public class WindowMenuAction extends CalcAction {
    public static final WindowMenuAction INSTANCE = new WindowMenuAction();

    private WindowMenuAction() {
        super("window", "ID_MENU_WINDOW_MENU");
    }
}
