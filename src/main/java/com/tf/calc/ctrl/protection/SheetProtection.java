/*
 * Answers, for the active view's sheet, whether it is protected and which row and column
 * operations its protection's permission names still allow.
 */
package com.tf.calc.ctrl.protection;

import com.tf.cvcalc.doc.Protection;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;

/**
 * The protection of the active sheet and what it still permits with rows and columns.
 */
public class SheetProtection {
    private SheetProtection() {
    }

    private static Protection active() {
        DocumentView view = ViewManager.getActiveView();
        // With no active view a new Protection answers instead of null, so every query below still
        // returns.
        return view == null ? new Protection() : view.getBookView().getActiveSheet().getProtection();
    }

    public static boolean isProtected() {
        return active().isProtected();
    }

    /**
     * Each can- query looks for one permission name in the active protection's permissions.
     */
    public static boolean canInsertRows() {
        return active().getPermissions().contains("insertRows");
    }

    public static boolean canInsertColumns() {
        return active().getPermissions().contains("insertColumns");
    }

    public static boolean canDeleteRows() {
        return active().getPermissions().contains("deleteRows");
    }

    public static boolean canDeleteColumns() {
        return active().getPermissions().contains("deleteColumns");
    }

    public static boolean canResize() {
        return active().getPermissions().contains("resize");
    }
}
