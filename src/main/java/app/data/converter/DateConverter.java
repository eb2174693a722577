package app.data.converter;

import java.util.Date;

/**
 * Room type converter between Date and the epoch milliseconds stored in INTEGER columns. A null on
 * either side stays null. The DAOs hold an instance but call the static forms.
 */
public final class DateConverter {
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Date toDate(Long value) {
        return fromTimestamp(value);
    }

    public static Long toTimestamp(Date date) {
        return dateToTimestamp(date);
    }

    public static Long fromDate(Date date) {
        return dateToTimestamp(date);
    }
}
