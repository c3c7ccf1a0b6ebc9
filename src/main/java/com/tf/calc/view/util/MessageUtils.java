package com.tf.calc.view.util;

/**
 * Message boxes of the sheet tabs.
 */
public class MessageUtils {
    /** @see CalcViewUtil#showMessage(String, int) */
    public static void showMessage(String key, int type) {
        CalcViewUtil.showMessage(key, type);
    }
}
