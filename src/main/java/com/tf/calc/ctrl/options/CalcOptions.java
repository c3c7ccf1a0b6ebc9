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
        return true;
    }

    /** @return the status bar's function, a preference: 0 none, average, count, count of numbers, max, min, 6 sum */
    public static int getStatusFunctionType() {
        return com.tf.common.manager.PreferenceManager.getInstance().getInt("CALC_STATUS_FUNCTION", 6);
    }

    public static void setStatusFunctionType(int type) {
        com.tf.common.manager.PreferenceManager.getInstance().setValue("CALC_STATUS_FUNCTION", String.valueOf(type));
        com.tf.calc.view.ui.StatusBar.refresh();
    }
}
