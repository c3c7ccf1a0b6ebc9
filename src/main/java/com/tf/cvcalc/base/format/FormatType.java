package com.tf.cvcalc.base.format;

/**
 * The kinds of number format types: 10 date, 11 time, 12 date and time, 13 elapsed time (a
 * time category); any other type is not a date or time.
 */
public class FormatType {
    public static boolean isDateFormat(int type) {
        return type == 10;
    }

    public static boolean isTimeFormat(int type) {
        return type == 11;
    }

    public static boolean isDateTimeFormat(int type) {
        return type == 12;
    }

    public static boolean isDateOrTimeFormat(int type) {
        return type >= 10 && type <= 12;
    }

    public static boolean isTimeCategory(int type) {
        return type == 11 || type == 13;
    }

    public static boolean isElapsedFormat(int type) {
        return type == 13;
    }
}
