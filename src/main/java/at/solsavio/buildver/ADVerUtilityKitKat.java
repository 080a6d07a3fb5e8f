/*
 * Helper for platform levels below Oreo. It vibrates through the plain duration call and builds
 * notifications without a channel, titled with the given text over a fixed content line.
 */
package at.solsavio.buildver;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.os.Vibrator;

public class ADVerUtilityKitKat extends BaseADVerUtil {

    private Vibrator mVibrator;

    public ADVerUtilityKitKat(Context context) {
        super(context);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void vibrate(long milliseconds) {
        mVibrator.vibrate(milliseconds);
    }

    @Override
    public Notification notfi(Activity mContext, String tickerText, int Icon) {
        // The builder takes no channel ID here, since channels exist only from Oreo on.
        Notification notification = new Notification.Builder(mContext)
                .setContentText("SolsaVio")
                .setContentTitle(tickerText)
                .setSmallIcon(Icon)
                .build();

        return notification;
    }
}
