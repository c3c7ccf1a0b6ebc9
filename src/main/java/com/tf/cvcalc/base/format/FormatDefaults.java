package com.tf.cvcalc.base.format;

import com.tf.common.i18n.LocaleInfo;

import java.util.Currency;

/**
 * Default settings of number formats, from the locale of formats.
 */
public class FormatDefaults {
    /**
     * @return the decimal places of the locale's currency, 2 when it has none
     */
    public short getDecimalPlaces() {
        try {
            return (short) Math.max(0, Currency.getInstance(LocaleInfo.getDefaultLocale()).getDefaultFractionDigits());
        } catch (IllegalArgumentException e) {
            return 2;
        }
    }
}
