package io.renbeza.client.meta.dispatch

import android.os.Handler
import android.util.Log
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.process.runWithThreadName

/*
 * CALLBACK DISPATCHING
 *
 * Callbacks are executed via the function types below, which record wait and exec statistics for
 * the related request and handler, and skip callbacks of disposed targets.
 */
internal object CallbackDispatcher {

    class Wrap(val block: () -> Unit) : () -> Unit by block {
        override operator fun invoke() = block()
    }

    class Call(val block: () -> Unit) : () -> Unit by block {
        override operator fun invoke() = block()
    }

    class Exec(
            val target: Any,
            val callbackId: Int,
            val request: ActiveRequest?,
            val action: (Any) -> Unit,
            val suppressing: Boolean,
            val namedHandler: NamedHandler?,
            val id: String) : () -> Unit {

        override fun invoke() = executeTimed()

        fun executeTimed() {
            val disposed = (target as? Disposable)?.disposed == true
            // callback 110 is still dispatched to a disposed target
            if (disposed && callbackId != 110) {
                val log = logger
                if (log != null && log.isEnabled(Log.WARN)) {
                    val entity = "!dispatch: $id ~ $target"
                    val entry = log.entryOf(IllegalStateException(entity).filterStackTrace(stackTraceFilter), "Cannot dispatch, disposed: %s ~ %s", arrayOf<Any?>(id, target))
                    if (entry != null) log.log(log.tag(), Log.WARN, entry)
                }
                return
            }

            request?.pendingIds?.add(callbackId)
            val startTime = System.currentTimeMillis()
            try {
                action(target)
            } catch (e: Throwable) {
                // kept as pending, raised below once the stats are recorded
                pendingException = Pair(e, false)
            } finally {
                val deltas = takePendingException()
                ExecStat(callbackId, startTime, "exec", isResumed, suppressing, disposed, deltas.first).let {
                    if (request != null) {
                        request.execStats.record(it)
                        request.pendingIds.remove(callbackId)
                    }
                    if (namedHandler != null) namedHandler.execStats.record(it)
                }
                raiseSuppressedOn(callbackId, deltas.first, deltas.second)
            }
        }
    }

    class Post(val handler: Handler, val request: ActiveRequest?, val namedHandler: NamedHandler?, val callbackId: Int, val startTime: Long, val debug: Boolean, val subId: Int, val s: () -> Unit) : () -> Unit {
        override fun invoke() {
            val isHandlerThread = isHandlerThreadOf(handler)
            val disposed = (request as? Disposable)?.disposed == true
            when {
                namedHandler == null || namedHandler.threadNaming -> "${callbackId}${request?.let { "-${it.requestId}" } ?: ""}".let {
                    // a trailing "!" marks a callback running off its handler thread
                    runWithThreadName(it, (namedHandler?.name ?: "renbeza-thread") + if (isHandlerThread) "" else "!") {
                        execute(isHandlerThread, disposed)
                    }
                }
                else -> execute(isHandlerThread, disposed)
            }
        }

        private fun execute(isHandlerThread: Boolean, disposed: Boolean) {
            ExecStat(callbackId, startTime, "wait", isResumed, !isHandlerThread, disposed).let {
                val log = logger
                if (log != null && !debug && !isHandlerThread && log.isEnabled(Log.WARN)) {
                    val message = "$handler - ${Thread.currentThread().name}: ${CallbackIds2.formatId(callbackId, true)}"
                    val entry = log.entryOf(IllegalStateException(message).filterStackTrace(stackTraceFilter), "Dispatch callback on unexpected thread: %s", arrayOf<Any?>(message))
                    if (entry != null) log.log(log.tag(), Log.WARN, entry)
                }
                if (request != null) request.waitStats.record(it)
                if (namedHandler != null) namedHandler.waitStats.record(it)
                handlerLocal.set(handler)
                storeCallbackIdOf(callbackId, subId)
                try {
                    s.invoke()
                } finally {
                    handlerLocal.remove()
                    callbackIdLocal.remove()
                    takePendingException().let { raiseSuppressedOn(callbackId, it.first, it.second) }
                }
            }
        }
    }
}
