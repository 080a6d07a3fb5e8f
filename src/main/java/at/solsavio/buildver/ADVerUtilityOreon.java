/*
 * Helper for Oreo and later. Vibration goes through a one-shot VibrationEffect, and notifications
 * are built on a channel named after the app name string.
 */
package at.solsavio.buildver;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import at.solsavio.R;

public class ADVerUtilityOreon extends BaseADVerUtil {

    private Vibrator mVibrator;

    public ADVerUtilityOreon(Context context) {
        super(context);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void vibrate(long milliseconds) {
        // Amplitude 10 on the 1 to 255 scale gives a weak buzz for the given duration.
        mVibrator.vibrate(VibrationEffect.createOneShot(milliseconds, 10));
    }

    @Override
    public Notification notfi(Activity mContext, String tickerText, int Icon) {
        // The channel ID is the app name resource, so posting this notification needs a channel
        // registered under that same ID.
        final String CHANNEL_ID = mContext.getResources().getString(R.string.app_name);
        Notification notification = new Notification.Builder(mContext, CHANNEL_ID)
                .setContentText("SolsaVio")
                .setContentTitle(tickerText)
                .setSmallIcon(Icon)
                .build();

        return notification;
    }
}
