/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.swing;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** Mouse button helpers. */
public class MouseButtons {
    /** @return whether e is the platform's popup trigger or a right-button event */
    public static boolean isPopupClick(MouseEvent e) {
        return e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e);
    }
}
