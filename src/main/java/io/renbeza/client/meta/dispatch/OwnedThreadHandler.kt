/*
 * Binds an Android Handler to one HandlerThread, so posted messages run on that thread, and joins
 * it to the NamedHandler disposal and statistics contract. Shutdown quits the thread, drops its
 * reference and clears queued work, while each send is refused and close() is called once the
 * handler is disposed or the looper rejects the message.
 */
package io.renbeza.client.meta.dispatch

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import io.renbeza.client.meta.process.describe

public open class OwnedThreadHandler : Handler, NamedHandler {

    /**
     * Set to null on shutdown, so thread and handlerThread then report null.
     */
    private var threadRef: HandlerThread?

    override val thread: Thread? get() = threadRef
    final override val name: String
    override val disposed: Boolean
        get() = super<NamedHandler>.disposed

    @Volatile private var closed: Boolean = false

    override val waitStats: CallbackStatistics by lazy(LazyThreadSafetyMode.PUBLICATION) {
        client.createTimedRequest("wait")
    }

    override val execStats: CallbackStatistics by lazy(LazyThreadSafetyMode.PUBLICATION) {
        client.createTimedRequest("exec")
    }

    constructor(thread: HandlerThread, threadNaming: Boolean) : super(thread.looper) {
        this.threadRef = thread
        name = thread.name
        this.threadNaming = threadNaming
    }

    constructor(name: String, threadNaming: Boolean, priority: Int = 5)
            : this(newThread(name, priority), threadNaming)

    val handlerThread get() = threadRef

    final override val threadNaming: Boolean

    override fun shutdown(dump: Boolean): Boolean {
        // When the NamedHandler shutdown returns false, the thread is left running and false is
        // returned.
        if (!super<NamedHandler>.shutdown(dump)) return false
        try {
            threadRef?.quit()
            threadRef = null
            // A null token removes every pending callback and message, whatever its token.
            removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            log?.log(6, e, "Handler close raised exception: %s", this)
        }
        return true
    }

    final override fun setDisposing(discard: Boolean) {
        this.closed = discard
    }

    final override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean {
        if (disposed) {
            close()
            return false
        }
        // The base send returns false when the looper has already quit.
        return super.sendMessageAtTime(msg, uptimeMillis).also { if (!it) {
            log?.log(6, "Handler is dead: %s", this)
            close()
        }}
    }

    final override fun toString(): String = describe(name, thread?.id, isBusy)

    override val isBusy get() = true

    final override val isDisposing get() = closed

    override val isReady: Boolean
        get() {
            // True only on this handler's own looper thread while not disposed.
            return !disposed && (threadRef?.looper == Looper.myLooper())
        }

}
