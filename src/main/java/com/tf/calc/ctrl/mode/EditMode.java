package com.tf.calc.ctrl.mode;

import com.tf.calc.ctrl.protection.SheetProtection;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;

/**
 * The editing mode of the program: read-only viewing, sheet protection and resizing.
 */
public class EditMode {
    /**
     * @return true when the active book may be read but not saved under its name, as when
     *         another user holds its lock
     */
    public static boolean isReadOnly() {
        DocumentView view = ViewManager.getActiveView();
        return view != null && view.getBook().getBoolean("boolean ReadOnly", false);
    }

    /** @return true when the active sheet is protected */
    public static boolean isProtected() {
        return SheetProtection.isProtected();
    }

    /** @return true when rows and columns may be resized: the active sheet is not protected or permits it */
    public static boolean isResizable() {
        return !isProtected() || SheetProtection.canResize();
    }
}
