/*
 * A Runnable that reruns a block on a Handler: each run increments count and calls the block, and
 * if the block returns true it reposts itself after delay(count). A block that throws counts as
 * true, so failures keep the schedule going. The exception is logged only when the handler is a
 * NamedHandler with error logging enabled.
 */
package io.renbeza.client.meta.dispatch

import android.os.Handler
import android.util.Log
import io.renbeza.client.meta.logging2.LogEntry

internal class RepeatingTask(
    private val block: (Handler) -> Boolean,
    private val handler: Handler,
    private val delay: (Int) -> Long?
) : Runnable {

    var count = 0

    override fun run() {

        // Incremented before use, so the first repost asks for delay(1); with a DelayFunction this
        // means interval, after the first run came at initialDelay.
        count++

        val repeat = try {
            block(handler)
        } catch (exception: Throwable) {
            // A failing block is logged and keeps repeating
            val log = (handler as? NamedHandler)?.log
            if (log != null && log.isLoggable(Log.ERROR)) {
                val entry = log.entryOf(exception, "Suppressed handler repeat exception: $log")
                // LogEntry results go through writeEntry, other non-null entries go through write,
                // and a null entry is dropped.
                if (entry is LogEntry) {
                    log.writeEntry(log.tag(), Log.ERROR, entry)
                } else if (entry != null) {
                    log.write(log.tag(), Log.ERROR, entry)
                }
            }
            true
        }

        if (repeat) {
            val delay = delay(count)
            // A null delay ends the repetition.
            if (delay != null) {
                handler.postDelayed(this, delay)
            }
        }
    }

    /**
     * For example, after three runs this reads as the handler's text followed by ".repeat[3]".
     */
    override fun toString() = handler.toString() + ".repeat[$count]"
}
