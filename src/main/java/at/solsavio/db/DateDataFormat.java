package at.solsavio.db;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time as long numbers of the form yyyyMMddHHmmss (with milliseconds: yyyyMMddHHmmssSSS).
 */
public class DateDataFormat {

    public static long formatDateAsLong(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return formatDateTimeAsLong(cal);
    }

    public static long formatDateTimeAsLong(Calendar cal) {
        return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(cal.getTime()));
    }

    public static Calendar getCalendarFromFormattedLong(long l) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set((int) (l / 10000000000L), (int) (l / 100000000L % 100) - 1, (int) (l / 1000000 % 100),
                (int) (l / 10000 % 100), (int) (l / 100 % 100), (int) (l % 100));
        return cal;
    }

    public static String getDateTimeFormatted(Date date) {
        if (date == null) return "";
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(date);
    }

    public static String getSQLDateTimeFormatted(long l) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(getCalendarFromFormattedLong(l).getTime());
    }

    public static String getTimeFormatted(long l) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(getCalendarFromFormattedLong(l).getTime());
    }

    //---------------------------------------------------------------------------------
    // "yyyy-MM-dd HH:mm:ss[.SSS]" -> Ziffern; fehlende Stellen werden mit 0 aufgefuellt
    public static long getSQLDateTimeFormattedLong(String sqlDate) {
        return getDigits(sqlDate, 14);
    }

    public static long getSQLDateTimeMilFormattedLong(String sqlDate) {
        return getDigits(sqlDate, 17);
    }

    private static long getDigits(String sqlDate, int len) {
        StringBuilder sb = new StringBuilder(sqlDate == null ? "" : sqlDate.replaceAll("[^0-9]", ""));
        if (sb.length() > len) sb.setLength(len);
        while (sb.length() < len) sb.append('0');
        return Long.parseLong(sb.toString());
    }

    public static Date getDate(long millis) {
        return new Date(millis);
    }
}
