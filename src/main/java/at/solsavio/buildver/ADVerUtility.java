/*
 * Contract for version-specific helpers that vibrate the device and build notifications.
 */
package at.solsavio.buildver;

import android.app.Activity;
import android.app.Notification;

public interface ADVerUtility {
    void vibrate(long milliseconds);
    Notification notfi(Activity mContext, String tickerText, int Icon);
}
