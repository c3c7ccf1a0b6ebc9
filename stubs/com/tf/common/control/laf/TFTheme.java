/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.control.laf;

import java.awt.Color;

import javax.swing.UIManager;

/** The colours of the program's look. */
public class TFTheme {
    /** @return the background of panels, as the look and feel has it */
    public static Color getPanelBackground() {
        return UIManager.getColor("Panel.background");
    }
}
