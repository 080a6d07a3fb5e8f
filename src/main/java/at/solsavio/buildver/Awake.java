/*
 * Keeps a repeating wake-up going. Each time the alarm fires, onReceive holds a partial wake lock
 * while it schedules the next exact alarm DELAY_TIME later, so the chain runs until cancelAlarm
 * removes it.
 */
package at.solsavio.buildver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.Date;

public class Awake extends BroadcastReceiver {
    /**
     * 3 * 60 * 1000 = 180000 ms, which is three minutes between alarms.
     */
    static public int DELAY_TIME = 3 * 60 * 1000;

    public Awake() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");

        wl.acquire();
        setAlarm(context);
        wl.release();
    }

    public void setAlarm(Context context) {
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, Awake.class);
        // Request code 0 with this explicit intent gives an equal PendingIntent each time. The
        // alarm manager therefore replaces a pending alarm rather than adding one, and cancelAlarm
        // can rebuild the same one to cancel it.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Fires even in Doze, at wall-clock time now plus the delay.
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, new Date().getTime() + DELAY_TIME, pi);
    }

    public void cancelAlarm(Context context)
    {
        Intent intent = new Intent(context, Awake.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
