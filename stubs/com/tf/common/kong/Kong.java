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
}
