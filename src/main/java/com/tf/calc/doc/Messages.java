package com.tf.calc.doc;

/**
 * Message texts; they come from {@link CalcResources}.
 */
public class Messages {
    public static String getString(String key) {
        return CalcResources.getString(key);
    }
}
