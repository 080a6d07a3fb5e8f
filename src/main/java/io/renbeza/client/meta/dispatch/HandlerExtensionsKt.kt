/*
 * Scheduling helpers for Android Handlers: postDelayedBy posts a RepeatingTask after delay(0), and
 * that task reposts itself using delay(count) while its block returns true. postRepeating supplies
 * a DelayFunction as the delay. The file also wraps plain handlers as ThreadHandlers and starts
 * daemon HandlerThreads.
 */
package io.renbeza.client.meta.dispatch

import android.os.Handler
import android.os.HandlerThread

fun Handler?.postRepeating(
        interval: Long,
        initialDelay: Long = 60 * 1000,
        block: (Handler) -> Boolean): Handler? = this.postDelayedBy(DelayFunction(interval, initialDelay), block)

fun Handler?.postDelayedBy(
        delay: (Int) -> Long?,
        block: (Handler) -> Boolean): Handler? {
    if (this != null) {
        val delayed = delay(0)
        // If the first delay is null, nothing is posted, but the handler is still returned.
        if (delayed != null) {
            postDelayed(RepeatingTask(block, this, delay), delayed)
        }
    }
    return this
}

fun Handler?.namedHandler(threadNaming: Boolean): Handler? {
    return when {
        this == null -> null
        this is ThreadHandler -> forCurrentLooper()
        this is NamedHandler -> this
        else -> ThreadHandler("renbeza-thread", this, threadNaming, close = false)
    }
}

internal fun newThread(name: String, priority: Int): HandlerThread = startDaemonThread(name, priority)

/**
 * Catches every Throwable, including Errors; the result is null both for a null receiver and when
 * run throws.
 */
fun Runnable?.runSafely() = try {
    this?.run()
} catch (_: Throwable) {
    null
}

internal fun startDaemonThread(name: String, priority: Int): HandlerThread {
    return ClosableHandlerThread(name, priority).also {
        // isDaemon has to be set before start, because Thread rejects the change on a started
        // thread.
        it.isDaemon = true
        it.start()
    }
}
