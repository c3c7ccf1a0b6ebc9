package com.tf.cvcalc.view;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Makes submenus and check items of context menus from actions.
 */
public class MenuFactory {
    private MenuFactory() {
    }

    public static JMenu createMenu(Action a) {
        return new JMenu(a);
    }

    /** @return an item with a check mark that a click turns on or off */
    public static JMenuItem createToggleItem(Action a) {
        return new JCheckBoxMenuItem(a);
    }
}
