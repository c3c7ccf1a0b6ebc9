package com.tf.calc.view;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.Popup;

/**
 * A popup in a window of its own.
 */
class ContextPopup extends Popup {
    ContextPopup(Component owner, Component contents, int x, int y) {
        super(owner, contents, x, y);
    }

    /** Shows the menu again at x, y of the screen, in place of this popup. */
    void relocate(JPopupMenu menu, int x, int y) {
        hide();
        menu.setVisible(false);
        menu.setLocation(x, y);
        menu.setVisible(true);
    }
}
