/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.ui;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;

import com.tf.common.control.FloatableComponent;

/** A toolbar that a window can show, hide and float. */
public class FloatingToolbar extends JToolBar implements FloatableComponent {
    public FloatingToolbar(String title) {
        super(title);
    }

    /** Adds a button that leaves the keyboard focus where it is. */
    protected <T extends AbstractButton> T addTool(T button) {
        button.setFocusable(false);
        add(button);
        return button;
    }
}
