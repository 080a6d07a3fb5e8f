package io.renbeza.client.meta.format

import android.os.Handler

/** Ten minutes, in milliseconds. */
const val DEFAULT_INTERVAL = 600_000L

const val BATCH_SIZE = 200

const val PROGRESS = "progress"

/** Same as [postRepeating]. */
fun Handler.schedule(interval: Long, block: (Runnable) -> Boolean) = postRepeating(interval, block)

/**
 * Posts a repeating [Runnable] that invokes [block] after an initial one minute
 * delay and subsequently every [interval]. Return `false` from [block] to stop
 * the repetition.
 */
fun Handler.postRepeating(interval: Long, block: (Runnable) -> Boolean): Handler {
    val repeater = Repeater(block, this, interval)
    // The first run always waits one minute, whatever the interval. Later runs wait interval.
    postDelayed(repeater, 60_000L)
    return this
}
