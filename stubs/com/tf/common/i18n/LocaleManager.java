/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.i18n;

import java.util.Locale;

/** The locales of the program, from the JDK defaults and the system properties. */
public class LocaleManager {
    /**
     * @return the locale of texts and formats; a default locale without a country takes the
     *         country of the first available locale of its language (en gives en_US)
     */
    public static Locale getLocale() {
        Locale l = Locale.getDefault();
        if (l.getCountry().isEmpty()) {
            for (LocaleInfo info : LocaleInfo.getAvailable()) {
                if (info.getId().startsWith(l.getLanguage() + "_")) {
                    return LocaleInfo.toLocale(info.getId());
                }
            }
        }
        return l;
    }

    /** @return the locale of the user interface */
    public static Locale getUiLocale() {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }

    /** @return the operating system's locale (user.language and user.country) */
    public static Locale getSystemLocale() {
        return new Locale(System.getProperty("user.language", "en"), System.getProperty("user.country", ""));
    }

    /** @return 1 for an East Asian user interface language, 0 for any other */
    public static int getLangType() {
        return isWesternLocale(getUiLocale()) ? 0 : 1;
    }

    public static boolean isAsianLanguage(int langType) {
        return langType == 1;
    }

    /** @return the country of the locale of formats */
    public static String getRegion() {
        return getLocale().getCountry();
    }

    /** @return false for the East Asian languages (Chinese, Japanese, Korean) */
    public static boolean isWesternLocale(Locale locale) {
        String lang = locale.getLanguage();
        return !lang.equals("zh") && !lang.equals("ja") && !lang.equals("ko");
    }
}
