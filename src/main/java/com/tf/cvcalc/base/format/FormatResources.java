package com.tf.cvcalc.base.format;

import com.tf.calc.doc.CalcResources;
import com.tf.common.i18n.LocaleInfo;
import com.tf.common.i18n.LocaleManager;

import java.util.Currency;
import java.util.Locale;

/**
 * The texts of the format dialog's lists, and the locale whose samples the lists show.
 */
public class FormatResources {
    private static Locale locale;

    public static void setLocale(Locale l) {
        locale = l;
    }

    /**
     * @return the locale of the samples, the default one until another is set
     */
    public static Locale getLocale() {
        return locale != null ? locale : LocaleInfo.getDefaultLocale();
    }

    /**
     * @return the names of the twelve categories, in the order of the dialog's category list
     */
    public static String[] getCategoryNames() {
        return CalcResources.getString("ID_FORMAT_CATEGORIES").split(",");
    }

    /**
     * @return the name of a currency row of {@link FormatConstants}; row 0 is "None"
     */
    public static String getCurrencyName(int row) {
        return row == 0 ? CalcResources.getString("ID_FORMAT_NO_CURRENCY")
                : Currency.getInstance(FormatConstants.CURRENCY_ISO_CODES[row]).getDisplayName(LocaleManager.getUiLocale());
    }

    /**
     * @return the names of the special formats of a country, as {@link SpecialFormats} lists them
     */
    public static String[] getSpecialNames(String country) {
        String s = CalcResources.getString("ID_FORMAT_SPECIAL_" + country);
        return s.startsWith("ID_") ? new String[0] : s.split(",");
    }
}
