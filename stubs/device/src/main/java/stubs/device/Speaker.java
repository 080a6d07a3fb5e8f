// Stand-in for the handheld's speaker (a shadow of MediaPlayer, robolectric.properties): Robolectric's own player ends a
// sound only when the main looper's clock runs on, so an app waiting on the main thread for isPlaying to turn false
// would wait for ever; here a play ends, as on a device, after the sound's length (Device: 100 ms) of wall-clock time.
package stubs.device;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

@Implements(MediaPlayer.class)
public class Speaker extends ShadowMediaPlayer {
    private long end;

    @Implementation
    @Override
    protected void start() {
        super.start();
        end = System.currentTimeMillis() + getDuration() - getCurrentPosition();
    }

    @Implementation
    @Override
    protected boolean isPlaying() {
        if (super.isPlaying() && System.currentTimeMillis() >= end) {
            doStop();
            invokeCompletionListener();
        }
        return super.isPlaying();
    }
}
