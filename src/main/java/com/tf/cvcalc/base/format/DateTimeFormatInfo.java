package com.tf.cvcalc.base.format;

import java.util.Locale;

/**
 * The {@link DateTimeFormats} of a locale, under the name the format managers use.
 */
public class DateTimeFormatInfo extends DateTimeFormats {
    public DateTimeFormatInfo(Locale locale) {
        super(locale);
    }
}
