/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.i18n;

import java.util.Locale;

/** Locale constants; the locale itself is {@link LocaleManager#getLocale()}. */
public class LocaleUtil extends LocaleManager {
    /** Languages that separate words by spaces, so their messages keep their line breaks. */
    public static final Locale MULTILINE_LOCALE = Locale.ENGLISH, SECOND_MULTILINE_LOCALE = Locale.KOREAN;
}
