/*
 * Keeps an application clock as an offset from the device clock. setTime stores the gap between a
 * given time and now, and later reads add that gap to the current time. Times are handled as the
 * long values produced by DateDataFormat. SQL-style strings are parsed with the pattern yyyy-MM-dd
 * HH:mm:ss. A separate static method tries to set the device clock itself through a root shell.
 */
package at.solsavio.buildver;

import android.util.Log;

import at.solsavio.db.DateDataFormat;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Clock {

    private long _different;
    private SimpleDateFormat simpleDateFormat;

    private static Clock mInstance = null;

    public static Clock getInstance() {
        if (mInstance != null)
            return mInstance;
        else {
            mInstance = new Clock();
        }
        return mInstance;
    }

    private Clock() {
        _different = 0;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    private long Now() {
        Calendar cal = Calendar.getInstance();
        return DateDataFormat.formatDateTimeAsLong(cal);
    }

    public long setTime(Date setDate) {
        long setLong = DateDataFormat.formatDateAsLong(setDate);
        long nowLong = Now();

        // The offset lasts until the next setTime, and getNowTimeFormattedLong and getNowCalendar
        // both add it.
        _different = setLong - nowLong;
        return _different;
    }

    public long setTime(String sqlDate) {
        return setTime(getDate(sqlDate));
    }

    public String RealTime() {
        String ret = "";
        // Returns the adjusted time only when the offset is more than 500 in either direction;
        // within that range the result is an empty string.
        if (_different > 500) {
            ret = DateDataFormat.getSQLDateTimeFormatted(getNowTimeFormattedLong());
        } else if (_different < -500) {
            ret = DateDataFormat.getSQLDateTimeFormatted(getNowTimeFormattedLong());
        }

        return ret;
    }

    public Date getDate(String sqlDate) {
        Date ret;
        try {
            ret = this.simpleDateFormat.parse(sqlDate);
        } catch (Exception e) {
            Calendar fallback_calendar = Calendar.getInstance();
            ret = fallback_calendar.getTime();
        }
        return ret;
    }

    public long getNowTimeFormattedLong() {
        return Now() + _different;
    }

    public Calendar getNowCalendar() {
        return DateDataFormat.getCalendarFromFormattedLong(Now() + _different);
    }

    public static void changeSystemTime(String year,String month,String day,String hour,String min,String sec) {
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(p.getOutputStream());
            // Arguments are joined with no separators except a dot between the date and time
            // parts. The command goes to the root shell, and the following exit lets waitFor
            // return.
            String command = "date -s "+year+month+day+"."+hour+min+sec+"\n";
            Log.d("command",command);
            os.writeBytes(command);
            os.flush();
            os.writeBytes("exit\n");
            os.flush();
            p.waitFor();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (p != null)
                p.destroy();
        }
    }
}
