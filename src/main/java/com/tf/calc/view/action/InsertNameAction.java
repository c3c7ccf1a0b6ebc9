/*
 * A single shared instance of the Name menu entry, built from its command and label key; it
 * overrides nothing.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Name menu.
 */
public class InsertNameAction extends CalcAction {
    public static final InsertNameAction INSTANCE = new InsertNameAction();

    private InsertNameAction() {
        super("insert/name", "ID_MENU_INSERT_NAME");
    }
}
