/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.control;

import javax.swing.Action;
import javax.swing.JButton;

/** A toolbar button for an action; without an icon it shows the action's text. */
public class TFButton extends JButton {
    public TFButton(Action a) {
        super(a);
        setFocusable(false);
    }
}
