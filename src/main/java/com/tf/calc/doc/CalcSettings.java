package com.tf.calc.doc;

import com.tf.common.manager.PreferenceManager;
import com.tf.cvcalc.base.format.CellFormat;

/**
 * Program settings read from the preferences, and the settings of one book.
 */
public class CalcSettings {
    /**
     * @return the "CALC_STARTUP_MODE" preference: 0 opens a new book at start-up, any other value
     *         an empty one
     */
    public static int getStartupMode() {
        return PreferenceManager.getInstance().getInt("CALC_STARTUP_MODE", 0);
    }

    /**
     * @return the format of cells in a new book
     */
    public static CellFormat getDefaultFormat() {
        return CellFormat.DEFAULT;
    }

    /**
     * @return the "CALC_AUTO_RECOVER" preference, true unless switched off
     */
    public static boolean isAutoRecoverAllowed() {
        return PreferenceManager.getInstance().getBoolean("CALC_AUTO_RECOVER", true);
    }

    /**
     * Remembers the path of the book saved last, "CALC_LAST_SAVED_PATH"; the file choosers start
     * in its folder.
     */
    public static void setLastSavedPath(String path) {
        PreferenceManager.getInstance().setValue("CALC_LAST_SAVED_PATH", path);
    }

    public static String getLastSavedPath() {
        return PreferenceManager.getInstance().getString("CALC_LAST_SAVED_PATH", "");
    }

    /**
     * @return 0 for the 1900 date system of this book, 1 for 1904
     */
    public int getDateSystem() {
        return 0;
    }
}
