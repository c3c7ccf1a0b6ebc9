package com.tf.calc.ctrl.mode;

import com.tf.calc.ctrl.protection.SheetProtection;

/**
 * The editing mode of the program: read-only viewing, sheet protection and resizing.
 */
public class EditMode {
    public static boolean isReadOnly() {
        // TODO(files)
        return false;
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
