package com.tf.cvcalc.base.format;

/**
 * The rows of the format dialog's date, time and special lists: a sample moment (14 March 2001,
 * 1:30:55 PM) in each code of the locale of {@link FormatResources}, and the names of the special
 * formats.
 */
public class FormatSamples {
    private static final double SAMPLE = 36964 + (13 * 3600 + 30 * 60 + 55) / 86400.0;

    /**
     * @param sameLocale true for the default locale, whose list starts with two codes more
     */
    public static String[] getDateSamples(boolean sameLocale) {
        return samples(new DateTimeFormats(FormatResources.getLocale()).getDateFormats(), sameLocale ? 0 : 2);
    }

    /**
     * @param sameLocale true for the default locale, whose list starts with one code more
     */
    public static String[] getTimeSamples(boolean sameLocale) {
        return samples(new DateTimeFormats(FormatResources.getLocale()).getTimeFormats(), sameLocale ? 0 : 1);
    }

    public static String[] getSpecialSamples() {
        return FormatResources.getSpecialNames(FormatResources.getLocale().getCountry());
    }

    private static String[] samples(String[] codes, int skip) {
        FormatEngine engine = new FormatEngine();
        engine.setLocale(FormatResources.getLocale());
        String[] rows = new String[codes.length - skip];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new String(engine.format(codes[i + skip], SAMPLE, false));
        }
        return rows;
    }
}
