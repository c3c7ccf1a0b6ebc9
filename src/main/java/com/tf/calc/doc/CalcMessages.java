package com.tf.calc.doc;

/**
 * Message texts; they come from {@link CalcResources}.
 */
public class CalcMessages {
    public static String get(String key) {
        return CalcResources.getString(key);
    }
}
