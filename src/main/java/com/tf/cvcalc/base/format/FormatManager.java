package com.tf.cvcalc.base.format;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Knows the number formats of a book and formats serial date numbers. A serial date counts days
 * from 1900-01-00 (date system 0) or from 1904-01-01 (date system 1); the fraction is the time
 * of day.
 */
public class FormatManager {
    /**
     * @return the type of the number format at index; every format is General (0) here
     */
    public int getFormatType(int formatIndex) {
        return 0;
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
