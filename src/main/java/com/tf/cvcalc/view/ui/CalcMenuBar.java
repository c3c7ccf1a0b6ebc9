package com.tf.cvcalc.view.ui;

import com.tf.cvcalc.view.ActionMapBinder;

import javax.swing.JMenuBar;

/** The window's menu bar. */
public class CalcMenuBar extends JMenuBar {
    /** Adds the menu unless the access-control list hides its action; disables it for permission 4. */
    public void addMenu(CalcMenu menu) {
        int p = ActionMapBinder.getPermission(menu.getAction());
        if (p != 2) {
            add(menu);
        }
        if (p == 4) {
            menu.setEnabled(false);
        }
    }
}
