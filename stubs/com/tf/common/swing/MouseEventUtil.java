/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.swing;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** Mouse event helpers. */
public class MouseEventUtil {
    /** @return whether e comes from the secondary (right) button */
    public static boolean isSecondaryButton(MouseEvent e) {
        return SwingUtilities.isRightMouseButton(e);
    }
}
