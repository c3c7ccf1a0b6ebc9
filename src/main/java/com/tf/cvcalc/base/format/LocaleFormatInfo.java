package com.tf.cvcalc.base.format;

import java.util.Locale;

/**
 * The format information of a locale, region and language type: the {@link SpecialFormats} of
 * the locale under the names the currency code reads them by.
 */
public class LocaleFormatInfo extends SpecialFormats {
    public LocaleFormatInfo() {
    }

    public LocaleFormatInfo(Locale locale, String region, int langType) {
        super(locale);
    }

    public String[] getSpecialFormats() {
        return getFormats();
    }

    public int getSymbolPlacement() {
        return getSymbolPosition();
    }
}
