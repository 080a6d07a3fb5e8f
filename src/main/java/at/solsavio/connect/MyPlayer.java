package at.solsavio.connect;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import at.solsavio.R;
import at.solsavio.buildver.ADVerManager;
import at.solsavio.singleton.Common_Settings;

/**
 * Rueckmeldung fuer Bedienschritte: Ton (Einstellung Sound) und Vibration (Einstellung Vibrate).
 */
public class MyPlayer {
    private static final String TAG = MyPlayer.class.getSimpleName();

    private final Context mContext;

    public MyPlayer(Context context) {
        mContext = context;
    }

    public void ButtonClick() { Play(R.raw.click, 20); }
    public void Mat_Add() { Play(R.raw.mat_add, 50); }
    public void Mat_Sub() { Play(R.raw.mat_sub, 100); }
    public void Bad_Login() { Play(R.raw.bad, 400); }

    //---------------------------------------------------------------------------------
    private void Play(int sound, int vibrate) {
        try {
            if (Common_Settings.getInstance().isVibrate()) {
                ADVerManager.getInstance().vibrate(vibrate);
            }
            if (Common_Settings.getInstance().isSound()) {
                MediaPlayer mp = MediaPlayer.create(mContext, sound);
                if (mp == null) return;
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        } catch (Exception ex) {
            Log.e(TAG, "Play - " + ex.getMessage());
        }
    }
}
