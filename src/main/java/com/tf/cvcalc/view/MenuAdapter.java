package com.tf.cvcalc.view;

import java.awt.Component;

import javax.swing.JPopupMenu;

/**
 * Shows the context menus of a book view by menu type (1 cell, 2 shape, 3 list, 4 base, 5 sheet
 * tab, 6 and 7 text, 8 status line, 9 drawing, 10 pivot).
 */
public class MenuAdapter {
    protected final BookView bookBean;

    public MenuAdapter(BookView bookBean) {
        this.bookBean = bookBean;
    }

    /**
     * @return the popup menu of the type, or null when there is none
     */
    protected JPopupMenu getPopupMenu(int type) {
        // TODO(menus)
        return null;
    }

    public void showPopup(int type, Component invoker, int x, int y) {
        JPopupMenu menu = getPopupMenu(type);
        if (menu != null) {
            menu.show(invoker, x, y);
        }
    }

    /**
     * Shows the popup menu of the type over the active sheet pane, for the edit target.
     */
    public void showPopup(int type, com.tf.cvcalc.view.edit.EditTarget target, int x, int y) {
        showPopup(type, ((AbstractBookView) bookBean).getActiveView(), x, y);
    }

    public void showPopupMenu(int type, Component invoker, int x, int y) {
        showPopup(type, invoker, x, y);
    }
}
