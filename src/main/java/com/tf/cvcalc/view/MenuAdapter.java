package com.tf.cvcalc.view;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.ActionMenuItem;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Shows the context menus of a book view by menu type (1 cell, 2 shape, 3 list, 4 base, 5 sheet
 * tab, 6 and 7 text, 8 status line, 9 drawing, 10 pivot).
 */
public class MenuAdapter {
    protected final CVSpreadsheetView bookBean;

    public MenuAdapter(BookView bookBean) {
        this.bookBean = (CVSpreadsheetView) bookBean;
    }

    /**
     * @return the popup menu of the type, or null when there is none: the base adapter has none
     */
    protected JPopupMenu getPopupMenu(int type) {
        return null;
    }

    public void showPopup(int type, Component invoker, int x, int y) {
        JPopupMenu menu = getPopupMenu(type);
        if (menu != null) {
            menu.show(invoker, x, y);
        }
    }

    /**
     * Shows the menu of the grid at x, y of the active sheet pane once the press that asks for it
     * has moved the selection: the cell menu, or the pivot menu when the active cell lies in a
     * pivot table.
     */
    public void showPopup(int type, com.tf.cvcalc.view.edit.EditTarget target, int x, int y) {
        javax.swing.SwingUtilities.invokeLater(() -> {
            com.tf.calc.doc.CalcSheet sheet = ((SpreadsheetView) bookBean).getActiveSheet();
            // the press set the selection without telling the panes, the bars and the actions
            ((SpreadsheetView) bookBean).notifySelectionChanged(sheet.getSelection(), sheet.getSelection());
            boolean pivot = sheet.getPivotTables().findAt(sheet.getActiveRow(), sheet.getActiveColumn()) != null;
            showPopup(pivot ? 10 : 1, ((AbstractBookView) bookBean).getActiveView(), x, y);
        });
    }

    public void showPopupMenu(int type, Component invoker, int x, int y) {
        showPopup(type, invoker, x, y);
    }

    /** Opens the menu of the type over the component on a right-click in it. */
    public static void addMenu(javax.swing.JComponent c, int type, java.util.function.Supplier<? extends BookView> view) {
        c.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent e) {
                if (javax.swing.SwingUtilities.isRightMouseButton(e) && view.get() != null) {
                    view.get().getPopupMenus().showPopup(type, c, e.getX(), e.getY());
                }
            }
        });
    }

    /** @return an item of a context menu for the action */
    protected JMenuItem createMenuItem(Action a) {
        return new ActionMenuItem(a);
    }

    protected AbstractButton createCheckBoxItem(CalcAction a) {
        return ActionMapBinder.createCheckBoxMenuItem(a);
    }

    /** Lets go of the menus made; the base adapter makes none. */
    public void dispose() {
    }
}
