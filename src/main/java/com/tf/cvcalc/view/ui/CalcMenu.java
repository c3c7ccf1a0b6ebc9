package com.tf.cvcalc.view.ui;

import com.tf.cvcalc.view.ActionMapBinder;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * A menu labelled by its action. Items are added subject to the access-control list.
 */
public class CalcMenu extends JMenu {
    public CalcMenu(Action a) {
        super(a);
    }

    /**
     * Adds the item unless the access-control list hides its action; an item whose action it
     * disables is added disabled.
     * 
     * @return whether the item was added
     */
    public boolean addItem(JMenuItem item) {
        int p = ActionMapBinder.getPermission(item.getAction());
        if (p == 2) {
            return false;
        }
        add(item);
        if (p == 4) {
            item.setEnabled(false);
        }
        return true;
    }

    /**
     * Adds a group of items, each a JMenuItem or a CalcAction to make a menu item for, and puts a
     * separator before the group when the menu already has items and the group adds one.
     */
    public void addGroup(Object... items) {
        boolean separate = getMenuComponentCount() > 0;
        for (Object o : items) {
            JMenuItem item = o instanceof JMenuItem ? (JMenuItem) o : ActionMapBinder.createMenuItem((CalcAction) o);
            if (separate && ActionMapBinder.isActionVisible(item.getAction())) {
                addSeparator();
                separate = false;
            }
            addItem(item);
        }
    }
}
