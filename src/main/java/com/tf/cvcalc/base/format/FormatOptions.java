package com.tf.cvcalc.base.format;

import java.util.Locale;

/**
 * How a code is parsed: the locale its local form is written for.
 */
public class FormatOptions {
    private final Locale locale;

    public FormatOptions(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }
}
