package com.tf.cvcalc.base.format;

import com.tf.common.i18n.LocaleInfo;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The special formats of a country (postal codes, phone numbers, ...) and where its currency
 * symbol stands. A country without special formats has none listed.
 */
public class SpecialFormats {
    private static final String[] US = {"00000", "00000-0000", "[<=9999999]###-####;\\(###\\) ###-####", "000-00-0000"};

    private final Locale locale;

    public SpecialFormats() {
        this(null);
    }

    /**
     * @param locale the locale, null for the default one
     */
    public SpecialFormats(Locale locale) {
        this.locale = locale != null ? locale : LocaleInfo.getDefaultLocale();
    }

    public String[] getFormats() {
        return locale.getCountry().equals("US") ? US.clone() : new String[0];
    }

    /**
     * @return 1 when the locale writes its currency symbol after the number, otherwise 0
     */
    public int getSymbolPosition() {
        return locale.getCountry().isEmpty() || !Character.isDigit(NumberFormat.getCurrencyInstance(locale).format(1).charAt(0)) ? 0 : 1;
    }
}
