/*
 * Wraps an Android Handler bound to a looper as a named ThreadedHandler. Messages sent through
 * sendMessageAtTime are tagged with the name, so shutdown can purge leftovers by that token.
 * forCurrentLooper rebinds to the caller's looper when it differs. Shutdown quits the looper only
 * when close was requested and the looper is not the main one. Statistics are created lazily
 * unless they are supplied.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.process.describeArgs
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.io.Closeable
import kotlin.LazyThreadSafetyMode.PUBLICATION

class ThreadHandler(override val name: String, handler: Handler, override val threadNaming: Boolean, close: Boolean, waitStats: CallbackStatistics?, execStats: CallbackStatistics?) : Handler(handler.looper), ThreadedHandler {

    constructor(name: String, handler: Handler, threadNaming: Boolean, close: Boolean) : this(name, handler, threadNaming, close, null, null)

    constructor(name: String, looper: Looper, threadNaming: Boolean, close: Boolean) : this(name, Handler(looper), threadNaming, close)

    private var handler: Handler? = null
    private val onMainLooper = looper == Looper.getMainLooper()
    private val disposeOnDispose = close && !onMainLooper
    private val alive = true
    @Volatile
    private var disposing = false

    /**
     * Supplied statistics win; otherwise one is created on first access, and PUBLICATION keeps a
     * single result even if several threads initialize at once.
     */
    private val waitStatsLazy = lazy(PUBLICATION) { waitStats ?: client.createTimedRequest("wait") }
    private val execStatsLazy = lazy(PUBLICATION) { execStats ?: client.createTimedRequest("exec") }

    fun forCurrentLooper(): ThreadHandler {
        val myLooper = Looper.myLooper()
        return when {
            //no looper
            myLooper == null -> this
            //another looper: bind a new handler to it
            myLooper != looper -> ThreadHandler(name, Handler(myLooper), threadNaming, false, waitStats, execStats)
            //same looper
            else -> this
        }
    }

    override fun shutdown(dump: Boolean): Boolean {
        if (super.shutdown(dump)) {
            if (disposeOnDispose) {
                (handler as? Closeable)?.also { it.close() } ?: looper.quit()
            }
            handler = null
            thread = null
            //in case any stragglers are left
            removeCallbacksAndMessages(name)
            return true
        }
        return false
    }

    override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean {
        // Once disposed, a send closes this handler and reports failure instead of queuing.
        if (disposed) {
            close()
            return false
        }
        msg.obj = name
        // Android returns false when the looper is quitting, so the message was dropped.
        return if (!super.sendMessageAtTime(msg, uptimeMillis)) {
            log?.log(6, "Handler is dead: %s", this)
            close()
            false
        } else {
            true
        }
    }

    override fun toString(): String {
        return describeArgs(MainScheduler.takeIf { onMainLooper }, thread?.id, alive)
    }

    override fun setDisposing(discard: Boolean) {
        disposing = discard
    }

    override val isBusy: Boolean
        get() = alive
    override val isDisposing: Boolean
        get() = disposing
    override val isReady: Boolean
        get() = looper == Looper.myLooper()

    override val waitStats: CallbackStatistics
        get() = waitStatsLazy.value
    override val execStats: CallbackStatistics
        get() = execStatsLazy.value

    override var thread: Thread? = looper.thread

    init {
        // Wrapping another ThreadHandler is rejected, so the inner handler is never a
        // ThreadHandler.
        if (handler is ThreadHandler) {
            throw IllegalArgumentException("!$handler", null).withStackTrace()
        }
        this.handler = handler
    }
}
