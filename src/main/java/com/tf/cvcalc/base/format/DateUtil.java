package com.tf.cvcalc.base.format;

/**
 * Serial date numbers.
 */
public class DateUtil {
    /**
     * @param dateSystem 0 for the 1900 date system, 1 for 1904
     * @return true when the serial lies between the first day of the system and 9999-12-31
     */
    public static boolean isValidDate(int dateSystem, double serial) {
        return serial >= 0 && serial < (dateSystem == 1 ? 2957004 : 2958466);
    }
}
