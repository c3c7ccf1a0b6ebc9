package com.tf.calc.ctrl.options;

/**
 * Options of the program that the views ask.
 */
public class CalcOptions {
    /** @return true when the active sheet is protected */
    public static boolean isProtected() {
        return com.tf.calc.ctrl.protection.SheetProtection.isProtected();
    }

    /** @return true when clicks on pivot tables open their drop-downs and menus */
    public static boolean isPivotInteractionEnabled() {
        // TODO(pivot)
        return false;
    }

    /** @return the function the status bar shows for the selection */
    public static int getStatusFunctionType() {
        // TODO(menus)
        return 0;
    }
}
