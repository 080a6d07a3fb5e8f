/*
 * Hides Android version differences behind one shared manager. init picks a vibration and
 * notification helper by platform level, and vibrate and notfi then forward to that helper.
 * getDisplay chooses between the newer display-context lookup and the older window manager call.
 * getInstance creates the single instance on first use. init must run on that instance before
 * vibrate or notfi, because the helper field stays null until then.
 */
package at.solsavio.buildver;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.core.hardware.display.DisplayManagerCompat;

public class ADVerManager {
    private static ADVerManager mInstance = null;

    private ADVerUtility mADVerUtil;

    public static ADVerManager getInstance() {
        if (mInstance != null)
            return mInstance;
        else {
            mInstance = new ADVerManager();
        }
        return mInstance;
    }

    private ADVerManager() {

    }

    /**
     * Oreo and later get the effect-based vibration and channel-based notifications; older levels
     * get the legacy calls.
     */
    public void init(Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mADVerUtil = new ADVerUtilityOreon(mContext);
        else
            mADVerUtil = new ADVerUtilityKitKat(mContext);
    }

    public void vibrate(int time) {
        mADVerUtil.vibrate(time);
    }

    public Notification notfi(Activity mContext, String tickerText, int Icon) {
        return mADVerUtil.notfi(mContext, tickerText, Icon);
    }

    public Display getDisplay(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            return getDisplayPostR(context);
        else {
            WindowManager s = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            return getDisplayPreR(s);
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private Display getDisplayPostR( Context current) {
        // Resolves the default display, then returns it from a context bound to that display, the
        // route used from API level 30 on.
        DisplayManagerCompat s = DisplayManagerCompat.getInstance(current);
        Display primaryDisplay = s.getDisplay(Display.DEFAULT_DISPLAY);
        Context displayContext = current.createDisplayContext(primaryDisplay);
        return displayContext.getDisplay();
    }

    @SuppressWarnings("deprecation")
    private Display getDisplayPreR(WindowManager s) {
        return s.getDefaultDisplay();
    }
}
