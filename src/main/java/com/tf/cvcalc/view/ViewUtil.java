package com.tf.cvcalc.view;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.common.util.FileNameUtil;
import com.tf.cvcalc.doc.DocumentContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JMenu;

/**
 * Helpers of the book views: property names, the window title, messages and named components.
 */
public class ViewUtil {
    /**
     * @return true for changes of the cell selection, which a change of the active sheet is too
     */
    public static boolean isSelectionProperty(String name) {
        return name == "selction" || name == "selection" || name == "activeSheet";
    }

    /**
     * @return true for changes of which sheets the book has, their order, or the active one
     */
    public static boolean isSheetStructureProperty(String name) {
        return name == "insertSheet" || name == "deleteSheet" || name == "moveSheet" || name == "activeSheet";
    }

    /**
     * Shows a message with the program's name as its title.
     */
    public static void showMessage(String message, int type) {
        ActionMapBinder.showMessage(message, type);
    }

    /**
     * Titles the window with the book's name, marked when modified, and the program's name.
     */
    public static void updateTitle(BookFrame frame) {
        Frame f = frame.getFrame();
        DocumentContext doc = frame.getBook();
        if (f != null && doc != null) {
            f.setTitle((doc.getBoolean("boolean Modified", false) ? "*" : "")
                    + CalcViewUtil.getDocumentTitle(false, doc, !FileNameUtil.isHidingExtension())
                    + " - " + CalcResources.getString("ID_APP_NAME"));
        }
    }

    /**
     * @return the component of that name inside the container, menus included, or null
     */
    public static Component findComponent(Container container, String name) {
        Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents() : container.getComponents();
        for (Component c : children) {
            if (name.equals(c.getName())) {
                return c;
            }
            if (c instanceof Container) {
                Component found = findComponent((Container) c, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
