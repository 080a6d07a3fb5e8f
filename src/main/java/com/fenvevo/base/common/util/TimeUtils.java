/*
 * Formats and parses dates for display and for data exchange. The fixed-pattern US-locale
 * formatters (date only, day.month.year, and GMT timestamps) are shared statics, and each use
 * locks on the formatter itself because SimpleDateFormat keeps mutable state. The locale-dependent
 * formatters are rebuilt by configChanged, which the constructor also calls; until one of those
 * runs, those fields are null and the methods that use them throw. asDateWithMs parses GMT
 * timestamps first with milliseconds, then without, and falls back to the current time.
 */
package com.fenvevo.base.common.util;

import com.fenvevo.android.logging.Log;

import java.lang.invoke.MethodHandles;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class TimeUtils {

    public static final long SECONDS_TO_MILLISECONDS = 1000;

    /**
     * Locale-dependent formatters; they are null until configChanged first runs and are replaced
     * as a whole on each later call.
     */
    private static SimpleDateFormat sLocaleDayMonthNameFormat;
    private static SimpleDateFormat sLocaleWeekNameFormat;
    private static SimpleDateFormat sLocaleMonthYearFormat;
    private static DateFormat sLocaleShortDateFormat;
    private static DateFormat sLocaleDateFormat;
    private static DateFormat sLocaleTimeFormat;

    /**
     * Fixed patterns use Locale.US so that digits and month handling do not vary with the device
     * locale; callers in this class lock on each instance before using it.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat DAY_MONTH_YEAR_FORMAT =
            new SimpleDateFormat("dd.MM.yyyy", Locale.US);
    public static final SimpleDateFormat GMT_FORMAT_FULL =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    static {
        // The GMT zone makes the Z offset print as +0000, and lenient parsing rolls out-of-range
        // fields over, so month 13 becomes January of the following year.
        GMT_FORMAT_FULL.setTimeZone(TimeZone.getTimeZone("GMT"));
        GMT_FORMAT_FULL.setLenient(true);
    }

    public static final SimpleDateFormat GMT_FORMAT_FULL_MILLI =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ", Locale.US);

    static {
        GMT_FORMAT_FULL_MILLI.setTimeZone(TimeZone.getTimeZone("GMT"));
        GMT_FORMAT_FULL_MILLI.setLenient(true);
    }

    private static final SimpleDateFormat GMT_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.US);

    static {
        GMT_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
        GMT_FORMAT.setLenient(true);
    }

    /**
     * Offset templates: AM is used for negative offsets and PM for zero or positive ones, both
     * zero-padded to two digits.
     */
    private static final String AM = "GMT-%02d:%02d";
    private static final String PM = "GMT+%02d:%02d";

    /**
     * Returns this class's JaCoCo probe array through Offline.getProbes and ignores all three
     * arguments.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String className, Class classTag) {
        return Offline.getProbes(-5940278860312460656L, "com/fenvevo/base/common/util/TimeUtils", 38);
    }

    public TimeUtils() {
        // Rebuilds the shared locale formatters, so every construction replaces them for all
        // callers.
        configChanged();
    }

    /**
     * Parses a GMT timestamp with the milliseconds pattern and then without it; null, empty or
     * unparseable input yields the current time rather than null.
     */
    public static Date asDateWithMs(String dateInGmt) {
        Date date = null;
        if (dateInGmt != null && dateInGmt.contains("Z")) {
            // Every Z is rewritten as +0000 so the numeric-offset Z pattern can parse it, so a
            // timestamp ending in .123Z is read as .123+0000.
            dateInGmt = dateInGmt.replace("Z", "+0000");
        }
        if (dateInGmt != null && !dateInGmt.isEmpty()) {
            try {
                synchronized (GMT_FORMAT_FULL_MILLI) {
                    date = GMT_FORMAT_FULL_MILLI.parse(dateInGmt);
                }
            } catch (Exception e) {
                // The fallback accepts timestamps without the .SSS part; if it also fails, its own
                // exception is dropped and the first one is logged.
                try {
                    Log.d("Failed to parse " + dateInGmt
                            + ". Trying without the milliseconds");
                    synchronized (GMT_FORMAT_FULL) {
                        date = GMT_FORMAT_FULL.parse(dateInGmt);
                    }
                } catch (Exception fallbackException) {
                    // logs the failure of the first attempt
                    Log.e("asDateWithMs could not parse the input value: "
                            + dateInGmt, e);
                }
            }
        }
        // A failed or skipped parse leaves date null, so the current time is returned instead.
        if (date == null) {
            date = new Date();
        }
        return date;
    }

    /**
     * Recreates the locale-dependent formatters from the current default locale; call it after a
     * locale change so that later formatting picks the change up.
     */
    public static void configChanged() {
        sLocaleShortDateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        sLocaleDateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        sLocaleTimeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        sLocaleMonthYearFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        sLocaleWeekNameFormat = new SimpleDateFormat("EEE ", Locale.getDefault());
        sLocaleDayMonthNameFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
    }


    public static String formatDate(final Date date) {
        return sLocaleDateFormat.format(date);
    }

    public static String formatDateDayMonthName(final Date date) {
        return sLocaleDayMonthNameFormat.format(date);
    }

    /**
     * Builds a new formatter on each call, so no lock is needed; an IllegalArgumentException from
     * format yields an empty string.
     */
    public static String formatDateIn12HrFormat(final Date date) {
        DateFormat dateFormatIn12hr = new SimpleDateFormat("dd MMM yyyy, hh:mm aa", Locale.getDefault());

        try {
            return dateFormatIn12hr.format(date);
        } catch (IllegalArgumentException exception) {
            return "";
        }
    }

    public static String formatDateShort(final Date date) {
        return formatDateShort(date, null);
    }

    /**
     * A non-null zone is set on the shared formatter and stays for later calls, including those
     * through the one-argument overload, until configChanged replaces the formatter.
     */
    public static String formatDateShort(final Date date, final TimeZone timeZone) {
        if (timeZone == null) {
            // keep the zone the formatter already has
        } else {
            sLocaleShortDateFormat.setTimeZone(timeZone);
        }
        return sLocaleShortDateFormat.format(date);
    }

    public static String formatDateWeekName(final Date date) {
        return sLocaleWeekNameFormat.format(date);
    }

    public static String formatDateWithoutDays(final Date date) {
        return sLocaleMonthYearFormat.format(date);
    }

    public static String formatDateWithoutTime(final Date date) {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(date);
        }
    }

    public static String formatDayMonthYear(final Date date) {
        synchronized (DAY_MONTH_YEAR_FORMAT) {
            return DAY_MONTH_YEAR_FORMAT.format(date);
        }
    }

    public static String formatTime(final Date date) {
        return sLocaleTimeFormat.format(date);
    }

    /**
     * Formats the current time as yyyy-MM-dd'T'HH:mm:ssZ in GMT, under the same lock as the other
     * uses of GMT_FORMAT_FULL.
     */
    public static String getCurrentDateAndTime() {
        synchronized (GMT_FORMAT_FULL) {
            return GMT_FORMAT_FULL.format(new Date());
        }
    }

    /**
     * Returns the shared formatter itself, so a caller that changes it also changes this class's
     * later output.
     */
    public static SimpleDateFormat getFormatterDateDayMonthName() {
        return sLocaleDayMonthNameFormat;
    }

    public static SimpleDateFormat getFormatterDateWeekName() {
        return sLocaleWeekNameFormat;
    }

    /**
     * Builds a GMT offset label for the default zone at the current instant, daylight saving
     * included. For example, -12600000 ms becomes -210 minutes, which gives hours 3 and minutes 30
     * and prints GMT-03:30.
     */
    public static String getGMT() {
        final int zoneMinutes = TimeZone.getDefault().getOffset(
                new Date().getTime())
                / 1000 / 60;
        final int hours = Math.abs(zoneMinutes / 60);
        final int minutes = Math.abs(zoneMinutes % 60);
        if (zoneMinutes < 0) {
            return String.format(Locale.ENGLISH, AM, hours, minutes);
        } else {
            return String.format(Locale.ENGLISH, PM, hours, minutes);
        }
    }

    //takes UTC time and date
    public static String getGMTDateAndTime(final long dateAndTime) {
        return getGMTDateAndTime(new Date(dateAndTime));
    }

    /**
     * Output is always in GMT whatever the device zone, with the offset printed as +0000.
     */
    public static String getGMTDateAndTime(final Date date) {
        synchronized (GMT_FORMAT_FULL) {
            return GMT_FORMAT_FULL.format(date);
        }
    }
}
