package com.tf.calc.doc;

import com.tf.common.manager.PreferenceManager;

/**
 * Calc options kept in the user's preferences.
 */
public class CalcPreferences {
    /**
     * @return the minutes between two auto-recovery saves, "CALC_AUTO_RECOVER_MINUTES", 10 by
     *         default
     */
    public static int getAutoRecoverOptions() {
        return PreferenceManager.getInstance().getInt("CALC_AUTO_RECOVER_MINUTES", 10);
    }

    /**
     * @return the auto-fill options, "CALC_AUTO_FILL", 1 (fill series) by default
     */
    public static int getAutoFillOptions() {
        return PreferenceManager.getInstance().getInt("CALC_AUTO_FILL", 1);
    }
}
