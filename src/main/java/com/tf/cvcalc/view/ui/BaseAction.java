package com.tf.cvcalc.view.ui;

import javax.swing.AbstractAction;

/**
 * An action of the program with its label, as the menus take it: {@link CalcAction} is the one
 * kind there is.
 */
public abstract class BaseAction extends AbstractAction {
    protected BaseAction(String name) {
        super(name);
    }
}
