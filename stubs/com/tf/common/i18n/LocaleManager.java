/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.i18n;

import java.util.Locale;

/** The locales of the program, from the JDK defaults and the system properties. */
public class LocaleManager {
    /** @return the locale of texts and formats */
    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /** @return the locale of the user interface */
    public static Locale getUiLocale() {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }

    /** @return the operating system's locale (user.language and user.country) */
    public static Locale getSystemLocale() {
        return new Locale(System.getProperty("user.language", "en"), System.getProperty("user.country", ""));
    }

    /** @return false for the East Asian languages (Chinese, Japanese, Korean) */
    public static boolean isWesternLocale(Locale locale) {
        String lang = locale.getLanguage();
        return !lang.equals("zh") && !lang.equals("ja") && !lang.equals("ko");
    }
}
