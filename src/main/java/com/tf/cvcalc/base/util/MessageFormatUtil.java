package com.tf.cvcalc.base.util;

import java.text.MessageFormat;

/**
 * Fills in message texts: {@link MessageFormat#format(String, Object...)} under the name its
 * callers use.
 */
public class MessageFormatUtil extends MessageFormat {
    private MessageFormatUtil() {
        super("");
    }
}
