package io.renbeza.client.meta.process

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays the given raw [sound] resource, releasing the player once completed.
 *
 * @return *null* if no sound is given or no player can be created, otherwise whether playback was started.
 */
fun Context.playSound(sound: Int?): Boolean? = sound
    ?.let {
        // A null from create makes the whole result null.
        MediaPlayer
            .create(this, it)
            ?.let { mp ->
                try {
                    mp.setOnCompletionListener {
                        it.release()
                    }
                    mp.start()
                    true
                } catch (t: Throwable) {
                    // Released here because the completion listener never fires if start throws.
                    mp.release()
                    false
                }
            }
    }
