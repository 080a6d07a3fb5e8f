/*
 * Makes a HandlerThread usable as a Closeable: close quits its looper, logs the close at debug
 * level, and logs any exception from quit at error level.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.process.describeArgs
import android.os.HandlerThread
import android.util.Log
import io.renbeza.client.meta.logging.Logger
import java.io.Closeable

internal class ClosableHandlerThread(
        name: String,
        priority: Int
) : HandlerThread(name, priority), Closeable {

    /**
     * Looked up on each access, so it is null whenever no client instance exists, and logging is
     * then skipped.
     */
    val log: Logger?
        get() = ClientHolder.clientInstance?.currentLog()

    override fun close() {
        log?.print(Log.DEBUG, "Handler thread closed: %s", this)
        try {
            quit()

        } catch (exception: Exception) {
            log?.printThrown(Log.ERROR, exception, "Handler thread close raised exception: %s", this)
        }
    }

    /**
     * The flag is true whenever the thread is not alive, whether it has not started yet or has
     * already stopped.
     */
    override fun toString() = describeArgs(arrayOf<Any?>(name, id), !isAlive)
}
