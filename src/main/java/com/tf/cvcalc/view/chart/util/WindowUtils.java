package com.tf.cvcalc.view.chart.util;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Finds the window a component is shown in.
 */
public class WindowUtils {
    public static Window getWindow(Component c) {
        return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
    }
}
