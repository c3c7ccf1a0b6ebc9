/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.kong;

import java.awt.Component;

import javax.swing.JMenuBar;

/** The main window of the program, holding the floatable toolbars and panels by name. */
public interface Kong {
    Component getFloatableComponent(String name);

    void setFloatableComponentVisible(String name, boolean visible);

    JMenuBar getJMenuBar();

    /** @return the floatable container that holds the component, or null */
    static com.tf.common.kong.layout.FloatableContainer findFloatableContainer(Component c) {
        while (c != null && !(c instanceof com.tf.common.kong.layout.FloatableContainer)) {
            c = c.getParent();
        }
        return (com.tf.common.kong.layout.FloatableContainer) c;
    }
}
