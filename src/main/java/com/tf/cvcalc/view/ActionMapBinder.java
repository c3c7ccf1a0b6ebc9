package com.tf.cvcalc.view;

import com.tf.calc.doc.Book;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.SpreadsheetView;
import com.tf.common.control.TFCheckBoxMenuItem;
import com.tf.common.security.TFAclManager;
import com.tf.common.security.acl.Acl;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.cvcalc.view.ui.CalcMenu;
import com.tf.drawing.DrawingBounds;
import com.tf.drawing.DrawingModel;
import com.tf.drawing.DrawingPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Helpers that tie actions to menus, the action map and the access-control list, and show the
 * program's messages.
 */
public class ActionMapBinder {
    private ActionMapBinder() {
    }

    public static CalcMenu createMenu(CalcAction a) {
        return new CalcMenu(a);
    }

    /** @return a menu item for the action, with the action's label and accelerator */
    public static JMenuItem createMenuItem(CalcAction a) {
        return new JMenuItem(a);
    }

    /** @return an item of a context menu for the action, with its context menu caption */
    public static JMenuItem createMenuItem(com.tf.cvcalc.view.ui.BaseAction a) {
        return new com.tf.cvcalc.view.ui.ActionMenuItem(a);
    }

    public static TFCheckBoxMenuItem createCheckBoxMenuItem(CalcAction a) {
        return new TFCheckBoxMenuItem(a);
    }

    public static TFCheckBoxMenuItem createCheckBoxItem(com.tf.cvcalc.view.ui.BaseAction a) {
        return new TFCheckBoxMenuItem(a);
    }

    /** @return true when black text reads best on the colour of the hue, saturation and brightness */
    public static boolean isBrightColor(float hue, float saturation, float brightness) {
        return brightness - saturation / 3 > 0.5f;
    }

    /** Takes the actions off the items of the menu, so the actions no longer hold the menu. */
    public static void unbind(javax.swing.JPopupMenu menu) {
        for (Component c : menu.getComponents()) {
            if (c instanceof JMenuItem) {
                ((JMenuItem) c).setAction(null);
            }
        }
    }

    /** @return false: comments are not shapes of the drawing layer, so never the selected one */
    public static boolean isCommentSelected(CVSpreadsheetView view) {
        return false;
    }

    /**
     * @return the access-control permission of the action's command: 2 hides it, 4 disables it,
     *         anything else (also no list or no action) allows it
     */
    public static int getPermission(Action a) {
        Acl acl = TFAclManager.getAcl(1);
        Object cmd = a == null ? null : a.getValue(Action.ACTION_COMMAND_KEY);
        return acl == null || cmd == null ? 1 : acl.getPermission(cmd.toString());
    }

    /** @return false when the access-control list hides the action */
    public static boolean isActionVisible(Action a) {
        return getPermission(a) != 2;
    }

    /** Puts the action into the map under its command. */
    public static void register(ActionMap map, CalcAction a) {
        map.put(a.getCommand(), a);
    }

    /** Shows a message, titled with the program's name, over the active window. */
    public static void showMessage(String msg, int type) {
        JOptionPane.showMessageDialog(activeWindow(), msg, appName(), type);
    }

    /** Shows a message, titled with the program's name, over the view's window. */
    public static void showMessage(CalcView view, String msg, int type) {
        JOptionPane.showMessageDialog(view == null ? activeWindow() : view.getFrame(), msg, appName(), type);
    }

    /** @return the option chosen in a confirm dialog titled with the program's name */
    public static int showConfirmDialog(String msg, int optionType, int type) {
        return JOptionPane.showConfirmDialog(activeWindow(), msg, appName(), optionType, type);
    }

    /** @return the index of the option chosen, or -1 when the dialog was closed */
    public static int showOptionDialog(String msg, int optionType, int type, String[] options, String initial) {
        return JOptionPane.showOptionDialog(activeWindow(), msg, appName(), optionType, type, null, options, initial);
    }

    /** @return true for a press of the left mouse button */
    public static boolean isPrimaryPress(MouseEvent e) {
        return e.getID() == MouseEvent.MOUSE_PRESSED && SwingUtilities.isLeftMouseButton(e);
    }

    /**
     * @return true when the active view shows an empty or new book that nobody has changed, so a
     *         book being opened can take its window
     */
    public static boolean canReuseFrame() {
        DocumentView view = ViewManager.getActiveView();
        if (view == null) {
            return false;
        }
        com.tf.cvcalc.doc.Book b = view.getBook();
        return b instanceof Book && (((Book) b).isEmptyBook() || b.getBoolean("boolean Ignorable", false))
                && !b.getBoolean("boolean Modified", false);
    }

    /** @return the largest bounds within dim that no frozen pane overlaps */
    public static DrawingBounds computeViewBounds(Dimension dim, DrawingModel model, DrawingPane pane) {
        // the drawing pane of the main sheet pane, which frozen panes lie beside
        java.awt.geom.Point2D a = pane.toModel(new java.awt.Point());
        java.awt.geom.Point2D b = pane.toModel(new java.awt.Point(Math.min(dim.width, pane.getWidth()),
                Math.min(dim.height, pane.getHeight())));
        return new DrawingBounds(a.getX(), a.getY(), b.getX() - a.getX(), b.getY() - a.getY());
    }

    /** @return true while the text of a comment is being edited */
    public static boolean isCommentEditing(SpreadsheetView view) {
        return com.tf.calc.view.action.InsertEditCommentAction.isEditing(view);
    }

    /**
     * Brings the action states up to date after the rows or columns of range were hidden or
     * shown.
     */
    public static void updateHidden(com.tf.cvcalc.doc.CVDocument book, com.tf.cvcalc.doc.CellRange range, boolean hidden) {
        com.tf.calc.view.ui.ActionStateUpdater.INSTANCE.update();
    }

    /**
     * @return true for the changes after which actions may be on or off: protection
     *         permissions, hidden rows or columns, inserted or deleted cells
     */
    public static boolean isActionProperty(String name) {
        return name == "protectionPermission" || name == "hiddenAttributeChanged" || name == "insertDelete";
    }

    /**
     * @return the window dialogs open over: the active one, or null while that is one already
     *         closed, which a dialog over it would make displayable again
     */
    public static Window activeWindow() {
        Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return w != null && w.isDisplayable() ? w : null;
    }

    private static String appName() {
        return CalcResources.getString("ID_APP_NAME");
    }
}
