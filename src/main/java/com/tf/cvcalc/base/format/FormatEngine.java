package com.tf.cvcalc.base.format;

import com.tf.common.i18n.LocaleInfo;

import java.awt.Color;
import java.util.Locale;

import org.apache.poi.ss.usermodel.DataFormatter;

/**
 * Formats values by number format codes, for the cells and the format dialog. A code in
 * brackets as [$SYMBOL-XX] stands for the currency symbol. Dates and times are written in the
 * engine's locale, a null locale being the default one; other numbers in the default locale.
 */
public class FormatEngine {
    /** The code of the General format. */
    public static final String GENERAL = "General";

    private Locale locale;
    private Locale formatLocale;
    private DataFormatter formatter;
    private final DataFormatter numbers = new DataFormatter(LocaleInfo.getDefaultLocale());

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
        formatter = null;
    }

    /**
     * Sets the locale the local form of codes is written for.
     */
    public void setFormatLocale(Locale locale) {
        formatLocale = locale;
    }

    /**
     * @return the code with General written in one way; null stays null
     */
    public String normalizeFormat(String code) {
        return code != null && code.equalsIgnoreCase(GENERAL) ? GENERAL : code;
    }

    /**
     * @return the code as the format dialog shows it: General by its local name
     */
    public String toLocalFormat(String code) {
        return GENERAL.equals(code) ? FormatResources.getCategoryNames()[0] : code;
    }

    public FormatOptions getParseOptions(String localCode) {
        return new FormatOptions(formatLocale != null ? formatLocale : LocaleInfo.getDefaultLocale());
    }

    private static String libraryCode(String code) {
        return code.replaceAll("\\[\\$([^\\]-]*)(-[^\\]]*)?\\]", "\"$1\"");
    }

    /**
     * @param format a stored code, as {@link FormatParser#getFormat()} gives
     * @param value a number, text or boolean; a number under General shows as
     *        {@link CellFormat#formatGeneral}
     * @param elapsed true when the value is an elapsed time
     * @return the text of the value
     */
    public char[] format(Object format, Object value, boolean elapsed) {
        String code = (String) format;
        if (value instanceof Boolean) {
            return ((Boolean) value ? "TRUE" : "FALSE").toCharArray();
        }
        if (value instanceof Number && GENERAL.equals(code)) {
            return CellFormat.formatGeneral(((Number) value).doubleValue(), elapsed).toCharArray();
        }
        if (formatter == null) {
            formatter = new DataFormatter(locale != null ? locale : LocaleInfo.getDefaultLocale());
        }
        try {
            if (value instanceof Number) {
                return (FormatManager.getFormatType(code) != 0 ? formatter : numbers)
                        .formatRawCellContents(((Number) value).doubleValue(), -1, libraryCode(code)).toCharArray();
            }
            return GENERAL.equals(code) ? value.toString().toCharArray()
                    : org.apache.poi.ss.format.CellFormat.getInstance(libraryCode(code)).apply(value).text.toCharArray();
        } catch (RuntimeException e) {
            return value.toString().toCharArray();
        }
    }

    /**
     * @return the colour the code gives the value, as [Red] does; null for none
     */
    public Color getColor(String code, Object value) {
        if (GENERAL.equals(code) || code.indexOf('[') < 0) {
            return null;
        }
        try {
            return org.apache.poi.ss.format.CellFormat.getInstance(libraryCode(code)).apply(value).textColor;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
