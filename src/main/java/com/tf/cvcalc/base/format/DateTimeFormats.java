package com.tf.cvcalc.base.format;

import com.tf.common.i18n.LocaleInfo;

import java.time.chrono.IsoChronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The date and time codes of the format dialog for a locale. The date list starts with the
 * locale's short and long dates and the time list with its short time, which only the default
 * locale shows; the codes all locales share follow.
 */
public class DateTimeFormats {
    private static final List<String> DATES = List.of("m/d/yy", "mmmm d, yyyy", "m/d", "mm/dd/yy", "d-mmm", "d-mmm-yy",
            "dd-mmm-yy", "mmm-yy", "mmmm-yy", "d mmmm yyyy", "m/d/yy h:mm", "yyyy-mm-dd");
    private static final List<String> TIMES = List.of("h:mm AM/PM", "h:mm", "h:mm:ss", "h:mm:ss AM/PM", "mm:ss", "[h]:mm:ss");

    private final Locale locale;

    /**
     * @param locale the locale, null for the default one
     */
    public DateTimeFormats(Locale locale) {
        this.locale = locale != null ? locale : LocaleInfo.getDefaultLocale();
    }

    public String[] getDateFormats() {
        return list(DATES, code(FormatStyle.SHORT, null), code(FormatStyle.LONG, null));
    }

    public String[] getTimeFormats() {
        return list(TIMES, code(null, FormatStyle.SHORT));
    }

    private static String[] list(List<String> shared, String... own) {
        Set<String> s = new LinkedHashSet<>(List.of(own));
        s.addAll(shared);
        return s.toArray(new String[0]);
    }

    /**
     * @return the locale's pattern of that style written as a format code
     */
    private String code(FormatStyle date, FormatStyle time) {
        String p = DateTimeFormatterBuilder.getLocalizedDateTimePattern(date, time, IsoChronology.INSTANCE, locale);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < p.length();) {
            char c = p.charAt(i);
            int n = 1;
            while (i + n < p.length() && p.charAt(i + n) == c) {
                n++;
            }
            if (c == '\'') {
                int end = p.indexOf('\'', i + 1);
                end = end < 0 ? p.length() : end;
                sb.append('"').append(p, i + 1, end).append('"');
                n = end + 1 - i;
            } else if (c == 'y' || c == 'u') {
                sb.append(n == 2 ? "yy" : "yyyy");
            } else if (c == 'M' || c == 'L') {
                sb.append("mmmm", 0, Math.min(n, 4));
            } else if (c == 'd' || c == 'H' || c == 'h' || c == 'k' || c == 'K') {
                sb.append(c == 'd' ? "dd" : "hh", 0, Math.min(n, 2));
            } else if (c == 'E') {
                sb.append(n >= 4 ? "dddd" : "ddd");
            } else if (c == 'm' || c == 's') {
                sb.append(c).append(c);
            } else if (c == 'a') {
                sb.append("AM/PM");
            } else if (!Character.isLetter(c)) {
                sb.append(p, i, i + n);
            }
            i += n;
        }
        return sb.toString().trim();
    }
}
