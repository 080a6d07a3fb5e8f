/*
 * Finds the foreground activity without holding a reference to it, by reading the platform's
 * private ActivityThread state through reflection. getActivity fetches the current ActivityThread,
 * reads its mActivities map and returns the activity of the first record whose paused flag is
 * false.
 */
package at.solsavio.singleton;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

public class Common_Func {

    // Returns the currently resumed activity via reflection on ActivityThread, or null
    public static Activity getActivity() throws ClassNotFoundException {
        Object activityThread = null;
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            // The map values are the platform's internal activity records, so their fields are
            // looked up at runtime through each record's class.
            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
            if (activities == null)
                return null;

            // Records are checked in the map's iteration order; if several are unpaused, the first
            // one reached wins.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (Exception e) {
            return null;
        }
        // Reached when every record is paused or the map is empty.
        return null;
    }

}
