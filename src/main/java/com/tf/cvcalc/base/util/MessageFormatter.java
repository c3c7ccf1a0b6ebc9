package com.tf.cvcalc.base.util;

/**
 * Fills in message texts.
 */
public class MessageFormatter {
    /** @return the message with its placeholder {0} replaced by the argument */
    public static String format(String message, String argument) {
        return message.replace("{0}", argument);
    }
}
