/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.control;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

/** A check box menu item for an action; the action's SELECTED_KEY value gives the check mark. */
public class TFCheckBoxMenuItem extends JCheckBoxMenuItem {
    public TFCheckBoxMenuItem(Action a) {
        super(a);
    }
}
