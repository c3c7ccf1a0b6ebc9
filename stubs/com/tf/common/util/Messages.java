/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.util;

import java.text.MessageFormat;
import java.util.Map;

/** The library's own message texts. */
public class Messages {
    private static final Map<String, String> TEXTS = Map.of(
            "SAVE_ERROR_LOCKED", "{0} is locked or cannot be written.",
            "SAVE_ERROR_FAILED", "The book could not be saved.",
            "FILE_LOCKED", "{0} is locked for editing by {1}. It can be read but not saved under this name.");

    /** @return the text of key, the key itself when there is none */
    public static String get(String key) {
        return TEXTS.getOrDefault(key, key);
    }

    /** @return the text of key with {0}, {1}, ... filled in */
    public static String format(String key, Object... args) {
        return MessageFormat.format(get(key), args);
    }
}
