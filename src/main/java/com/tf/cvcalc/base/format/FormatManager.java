package com.tf.cvcalc.base.format;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Knows the number formats of a book and formats serial date numbers. A cell format refers to
 * a code by its index here; index 0 is General. A serial date counts days from 1900-01-00 (date
 * system 0) or from 1904-01-01 (date system 1); the fraction is the time of day.
 */
public class FormatManager {
    private final List<String> codes = new ArrayList<>(List.of(FormatEngine.GENERAL));
    private final FormatEngine engine = new FormatEngine();

    /**
     * @return the type of the number format at index: 10 date, 11 time, 12 date and time, 13
     *         elapsed time, 0 any other
     */
    public int getFormatType(int formatIndex) {
        return getFormatType(getFormatCode(formatIndex));
    }

    /**
     * @return the type of a code as {@link #getFormatType(int)}; quoted text, escaped characters
     *         and colours do not count
     */
    public static int getFormatType(String code) {
        String s = code.toLowerCase().replaceAll("\"[^\"]*\"|\\\\.|_.|\\[(?![hms]+\\])[^\\]]*\\]", "");
        if (s.matches(".*\\[[hms]+\\].*")) {
            return 13;
        }
        boolean time = s.matches(".*(h|s|am/pm|a/p).*");
        boolean date = s.matches(".*(y|d|(^|[^hm:])m+($|[^:s])).*");
        return time ? (date && s.matches(".*[yd].*") ? 12 : 11) : date ? 10 : 0;
    }

    /**
     * @return the code at index; General for an index that has none or whose code was deleted
     */
    public String getFormatCode(int index) {
        String code = index > 0 && index < codes.size() ? codes.get(index) : null;
        return code == null ? FormatEngine.GENERAL : code;
    }

    /**
     * @return the index of the code, added when the book does not know it yet
     */
    public int getFormatIndex(String code) {
        if (code == null || code.equalsIgnoreCase(FormatEngine.GENERAL)) {
            return 0;
        }
        int i = codes.indexOf(code);
        if (i < 0) {
            codes.add(code);
            i = codes.size() - 1;
        }
        return i;
    }

    /**
     * @return the codes the book uses or knows, General first
     */
    public List<String> getFormatCodes() {
        return codes.stream().filter(c -> c != null).toList();
    }

    /**
     * Deletes a code; cells that use it show General from then on.
     */
    public void deleteFormat(String code) {
        int i = codes.indexOf(code);
        if (i > 0) {
            codes.set(i, null);
        }
    }

    /**
     * @return the engine that formats values by the codes of this book
     */
    public FormatEngine getEngine() {
        return engine;
    }

    private static LocalDateTime toDateTime(double serial, int dateSystem) {
        long days = (long) Math.floor(serial);
        long seconds = Math.round((serial - days) * 86400);
        LocalDate base = dateSystem == 1 ? LocalDate.of(1904, 1, 1) : LocalDate.of(1899, 12, 30);
        if (dateSystem != 1 && days < 61) {
            // serial 60 is the 29 February 1900 that never was
            base = base.plusDays(1);
        }
        return base.plusDays(days).atStartOfDay().plusSeconds(seconds);
    }

    public String formatDate(double serial, int dateSystem) {
        return toDateTime(serial, dateSystem).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }

    public String formatTime(double serial, int dateSystem) {
        return LocalTime.from(toDateTime(serial, dateSystem)).format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    public String formatDateTime(double serial, int dateSystem) {
        return toDateTime(serial, dateSystem).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
