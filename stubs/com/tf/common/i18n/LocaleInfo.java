/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.i18n;

import java.util.Locale;

/** The locales that number, date and time formats can be chosen for, known by ids as "en_US". */
public class LocaleInfo {
    private static final LocaleInfo[] AVAILABLE = {new LocaleInfo("en_US"), new LocaleInfo("en_GB"),
        new LocaleInfo("de_DE"), new LocaleInfo("fr_FR"), new LocaleInfo("es_ES"), new LocaleInfo("ja_JP"),
        new LocaleInfo("ko_KR"), new LocaleInfo("zh_CN")};

    private final String id;

    private LocaleInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public static LocaleInfo[] getAvailable() {
        return AVAILABLE.clone();
    }

    /** @return the locale of an id, null for a null id */
    public static Locale toLocale(String id) {
        return id == null ? null : new Locale(id.substring(0, 2), id.substring(3));
    }

    public static String getDisplayName(String id) {
        return id.length() < 5 ? id : toLocale(id).getDisplayName(LocaleManager.getUiLocale());
    }

    /** @return the locale formats follow by default, see {@link LocaleManager#getLocale()} */
    public static Locale getDefaultLocale() {
        return LocaleManager.getLocale();
    }

    public static Locale getUiLocale() {
        return LocaleManager.getUiLocale();
    }

    /** @return true for Chinese, Japanese and Korean, as {@link LocaleManager#isAsianLanguage} */
    public static boolean isEastAsian(Locale locale) {
        return !LocaleManager.isWesternLocale(locale);
    }
}
