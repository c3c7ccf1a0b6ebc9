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

    /**
     * @return the function the status bar shows for the selection, a preference: 0 none,
     *         1 average, 2 count of values, 3 count of numbers, 4 max, 5 min, 6 sum
     */
    public static int getStatusFunctionType() {
        return com.tf.common.manager.PreferenceManager.getInstance().getInt("CALC_STATUS_FUNCTION", 6);
    }

    public static void setStatusFunctionType(int type) {
        com.tf.common.manager.PreferenceManager.getInstance().setValue("CALC_STATUS_FUNCTION", String.valueOf(type));
        com.tf.calc.view.ui.StatusBar.refresh();
    }
}
