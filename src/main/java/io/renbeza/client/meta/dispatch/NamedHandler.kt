package io.renbeza.client.meta.dispatch

import android.util.Log
import android.util.Printer
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.process.Named
import java.io.Closeable

typealias ThreadedHandler = NamedHandler

interface NamedHandler : Named, Closeable, Disposable {

    fun setDisposing(discard: Boolean)

    val isBusy: Boolean

    val isReady: Boolean

    val isDisposing: Boolean

    val isClosed: Boolean get() = isDisposing

    fun dump(log: Printer, tag: String)

    /**
     * Logs wait stats and exec stats at a level based on their counters.
     * Also dumps this handler if [dump] is set and the log's dump level
     * is enabled.
     */
    fun dump(dump: Boolean = true) {
        // Without a client or a stats log, nothing is logged or dumped.
        val e = client?.statsLog() ?: return

        fun logStats(stats: CallbackStatistics) = e.apply {

            // Any warning raises the level to WARN, whatever the call count is.
            val level = when {
                stats.warn > 0 -> Log.WARN
                stats.count > 0 -> Log.DEBUG
                else -> Log.VERBOSE
            }

            if (isEnabled(level)) {
                val entry = format("POS callback %s stats: %s", stats.name, stats)
                if (entry is LogEntry) {
                    logEntry(tag(), level, entry)
                } else if (entry != null) {
                    logMessage(tag(), level, entry)
                }
            }
        }

        logStats(waitStats)
        logStats(execStats)

        if (dump) {
            // The dump level is checked separately from the stats level.
            if (e.isEnabled(Log.DEBUG)) {
                dump(e, "$name ")
            }
        }
    }

    /**
     * Returns true only on the first call, when the handler was not yet closed. setDisposing(true)
     * runs on every call, but stats are marked finished and logged only once.
     */
    fun shutdown(dump: Boolean): Boolean = !isClosed.also { closed ->
        setDisposing(true)

        if (!closed) {
            waitStats.finished = true
            execStats.finished = true

            log?.log(Log.DEBUG, "Handler closed: %s", this)
            dump(dump)
        }
    }

    override fun close() {
        // Repeated close calls do not dump again, because dump is passed only while the handler is
        // still open.
        shutdown(!isClosed)
    }

    /**
     * Counts as disposed when there is no thread or the thread has ended.
     */
    override val disposed: Boolean get() = !(thread?.isAlive ?: false)

    val client: RenbezaClient? get() = ClientHolder.clientInstance

    val log: Logger? get() = client?.currentLog()

    val threadNaming: Boolean

    val thread: Thread?

    val waitStats: CallbackStatistics

    val execStats: CallbackStatistics

}
