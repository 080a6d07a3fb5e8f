/*
 * Runs client callbacks on Android handler threads and keeps per-thread dispatch state in thread
 * locals: the current handler, a packed callback id and mask, and a pending throwable with a
 * suppressed flag. postDispatch and Post set the handler and id before running their block and
 * clear them afterwards, so dispatchCallback and reportFailure called inside that block can read
 * them. Exceptions from callbacks are parked as the pending throwable and taken back in a finally
 * block. This lets the wait or exec CallbackRecord reach the request and handler stats first, and
 * raiseSuppressed then rethrows the throwable.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.meta.protocol.ClientFailure
import android.os.Handler
import android.os.Looper
import io.renbeza.client.Entity
import io.renbeza.client.FailureException
import io.renbeza.client.domain.IntegratorEnvironment
import io.renbeza.client.meta.format.TaggedLogger
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.process.runOnHandlerIf
import io.renbeza.client.meta.process.runWithThreadName
import android.util.Log
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

object CallbackDispatcher {

    private val handlerLocal = ThreadLocal<Handler>()
    private val callbackIdLocal = ThreadLocal<Long>()
    /**
     * Holds a throwable and a flag for whether it was reported through reportFailure (true) or
     * caught from a callback (false); the null first slot is never stored here because
     * setPendingException removes the entry instead.
     */
    private val pendingLocal = ThreadLocal<Pair<Throwable?, Boolean>?>()
    private val emptyPair: Pair<Throwable?, Boolean> = Pair(null, false)

    val context: RenbezaClient? get() = ClientHolder.clientInstance

    val currentHandler: Handler? get() = handlerLocal.get()

    val logger: TaggedLogger?
        get() {
            val log = context?.statLog
            // By operator precedence this reads as (log enabled at level 3) or (cross-platform
            // environment present), so with an environment present the possibly null statLog is
            // returned unchecked.
            return if (log != null && log.isEnabled(3) || findIntegratorEnvironment() != null) log else null
        }

    fun findIntegratorEnvironment(): IntegratorEnvironment? {
        val value = context?.clientOptions?.integrator?.environment
        return value?.takeIf { it.isCrossPlatform() }
    }

    private val Handler?.dispatching: Boolean
        get() = if (this is NamedHandler) isReady else this?.looper == Looper.myLooper()

    fun isResumed() = context?.clientManager?.resumed ?: false

    /** Dispatch to [client] is enabled unless the client is disposed. */
    fun enabledOf(client: RenbezaClient?) = client?.clientManager?.disposed != true

    val isResumed: Boolean @JvmName("resumedNow") get() = isResumed()

    /** The pending throwable of the current thread, with whether it was suppressed. */
    var pendingException: Pair<Throwable?, Boolean>
        get() = pendingLocal.get() ?: emptyPair
        @JvmName("putPendingException") set(value) = setPendingException(value)

    fun isOnHandlerThread(handler: Handler?): Boolean = handler.dispatching

    /**
     * Truncating the packed Long to Int keeps only the low 32 bits, which hold the callback id.
     */
    fun currentCallbackId() = callbackIdLocal.get()?.toInt()

    /**
     * Splits the packed value: for example, mask 2 and id 110 pack to 8589934702, giving back the
     * pair (110, 2).
     */
    fun currentCallbackIdAndMask(): Pair<Int, Int>? =
        callbackIdLocal.get()?.let { callbackIdAndMask ->
            Pair(callbackIdAndMask.toInt(), (callbackIdAndMask shr 32).toInt())
        }

    /**
     * Stores only when both parts are present; otherwise the thread local is left as it was, and
     * the given id is still returned.
     */
    fun storeCallbackId(callbackId: Int?, mask: Int?): Int? {
        if (callbackId != null && mask != null) {
            val idAndMask: Long = mask.toLong().shl(32) or callbackId.toLong()
            callbackIdLocal.set(idAndMask)
        }
        return callbackId
    }

    /**
     * Sets [exception] as the pending throwable of the current thread, or clears it if it has no throwable.
     */
    fun setPendingException(exception: Pair<Throwable?, Boolean>) {
            if (exception.first === null) pendingLocal.remove() else pendingLocal.set(exception)
    }

    /**
     * Gets and clears the pending throwable (may be null).
     */
    fun takePendingException(): Pair<Throwable?, Boolean> = pendingLocal.get()?.also { pendingLocal.remove() } ?: emptyPair

    fun <T> T?.dispatchCallback(callbackId: Int? = null, mask: Int? = null, callback: (T) -> Unit): T? {
        // A null receiver returns null without running the callback or touching any stats.
        val response: T = this ?: return null
        // Without an explicit id, this falls back to the id stored on this thread, repacking it
        // with mask when one is given; if neither exists, dispatch fails at once.
        val id = callbackId ?: storeCallbackId(currentCallbackId(), mask)
            ?: throw IllegalStateException("!callback", null).withStackTrace()
        val action = CallbackIdRules.formatId(id, true)
        val handler = currentHandler
        val unexpected = !handler.dispatching // not running on the handler's own thread
        val named = handler as? NamedHandler
        val request = response as? ActiveRequest

        runNamed(unexpected, named, id, request) {
            val disposed = (response as? Disposable)?.disposed == true
            // callback 110 is still dispatched for disposed responses
            if (disposed && id != CALLBACK_ON_FAILURE) {
                val log = logger
                if (log != null && log.isLoggable(5)) {
                    val e = IllegalStateException("!dispatch: $action ~ $response", null).withStackTrace()
                    val entry = log.entry(e, "Cannot dispatch, disposed: %s ~ %s", action, response)
                    if (entry is LogEntry) {
                        log.write(log.tag, 5, entry)
                    } else if (entry != null) {
                        log.print(log.tag, 5, entry)
                    }
                }
                return@runNamed
            }

            // The id stays in pendingIds only while the callback runs and is removed in the
            // finally block below.
            request?.pendingIds?.add(id)

            val started = System.currentTimeMillis()
            try {
                callback(response)
            } catch (throwable: Throwable) {
                // A caught exception is parked instead of rethrown so that the finally block can
                // record it in the exec stats before raiseSuppressed throws it; a failure stored
                // earlier by reportFailure is taken and raised the same way.
                setPendingException(throwable to false)
            } finally {
                val (throwable, suppressed) = takePendingException()
                val stat = CallbackRecord(id, started, "exec", isResumed(), unexpected, disposed, throwable)
                if (request != null) {
                    request.execStats.record(stat)
                    request.pendingIds.remove(id)
                }

                named?.execStats?.record(stat)
                raiseSuppressed(id, throwable, suppressed)
            }
        }

        return response
    }

    /**
     * Returns the throwable that dispatchCallback raised, after logging it, instead of letting it
     * propagate; null means the callback ran or was skipped without error.
     */
    fun <T> T?.dispatchCatching(callbackId: Int? = null, callback: (T) -> Unit): Throwable? {
        try {
            dispatchCallback(callbackId, null, callback)
            return null
        } catch (throwable: Throwable) {
            logger?.log(6, throwable, "Suppressed %s callback exception: %s -> %s", Entity.POS, CallbackIdRules.formatId(callbackId), this)
            return throwable
        }
    }

    fun <T> T?.dispatchSafely(callbackId: Int? = null, safe: Boolean, callback: (T) -> Unit) {
        if (safe) {
            dispatchCatching(callbackId, callback)
        } else {
            dispatchCallback(callbackId, null, callback)
        }
    }

    /**
     * Stores [reason] as the pending exception of the current thread, converted to a client failure if needed.
     */
    fun reportFailure(caller: Any?, reason: Any?, ctor: Boolean, detailedCode: Int? = null) {
        // Inside a dispatch the current callback id is the result code; outside one, a constructor
        // failure uses -1 and any other failure uses null.
        val resultCode = currentCallbackId() ?: if (ctor) -1 else null
        val target = if (ctor) "constructor" else "dispatch"
        try {
            when (reason) {
                is FailureException, is ClientFailure -> reason as RuntimeException
                else -> {
                    val environment = findIntegratorEnvironment()
                    val message: String = if (reason is Throwable) reason.message ?: reason.toString() else reason.toString()
                    (environment ?: IntegratorEnvironment.KotlinEnvironment(null, null)).createException(resultCode, message, detailedCode, reason as? Throwable)
                }
            } .also {
                logger?.log(5, "Suppressed %s exception: %s -> %s: %s", target, caller, resultCode, it)
            } to true

        } catch (throwable: Throwable) {
            val environment = findIntegratorEnvironment()
            val message = throwable.message ?: throwable.toString()
            val fail = (environment ?: IntegratorEnvironment.KotlinEnvironment(null, null)).createException(resultCode, message, detailedCode, throwable)
            logger?.log(6, throwable, "Could not suppress %s exception: %s -> %s: %s", target, caller, resultCode, fail)
            // Both branches mark the stored pair as suppressed, so raiseSuppressed logs it as a
            // warning when the enclosing dispatch finishes and rethrows it.
            fail to true
        }.also(::setPendingException)
    }

    /**
     * The suppressed flag only controls the warning log; any non-null throwable is rethrown, and
     * null returns without action.
     */
    fun raiseSuppressed(callbackId: Int, throwable: Throwable? = null, suppressed: Boolean = true) {
        if (throwable != null) {
            logger?.let { log ->
                if (suppressed && log.isLoggable(5)) {
                    val entry = log.entry("Raising suppressed dispatch exception: %s -> %s", callbackId, throwable)
                    if (entry is LogEntry) {
                        log.write(log.tag, 5, entry)
                    } else if (entry != null) {
                        log.print(log.tag, 5, entry)
                    }
                }
            }
            throw throwable
        }
    }

    fun Handler.runOnHandler(
        callbackId: Int? = null,
        request: ActiveRequest? = null,
        callback: () -> Unit
    ): Handler? {
        // Returns the handler itself when the caller is not already inside this handler's
        // dispatch, so the caller still has to post the callback; null means the callback has
        // already run inline.
        return if (this != currentHandler || !dispatching) {
            this
        } else if (callbackId == null) {
            callback()
            null
        } else {
            runNamed(false, this as? NamedHandler, callbackId, request) { callback() }
            null
        }
    }

    /**
     * Runs [block] directly if [handler] does not name its threads, else under a thread name tagged with the callback.
     */
    private inline fun runNamed(
        unexpected: Boolean,
        handler: NamedHandler?,
        callbackId: Int,
        request: ActiveRequest?,
        crossinline block: () -> Unit
    ) {
        if (handler != null && !handler.threadNaming) {
            block()
        } else {
            // Tags the thread with the callback id, plus the request UUID when there is a request,
            // for example "110-<uuid>".
            val nameTags = if (request === null) callbackId.toString() else "$callbackId-" + request.requestKey.uuidText
            val threadName = handler?.name ?: "client-thread"
            // A trailing "!" on the thread name marks a callback running off its handler thread.
            runWithThreadName(nameTags, threadName + if (unexpected) "!" else "") { block() }
        }
    }

    fun Handler.postDispatch(callbackId: Int, request: ActiveRequest? = null, mask: Int = 0, dispatch: () -> Unit) {
        val named = this as? NamedHandler
        // Closed state and start time are captured when the dispatch is created, before
        // runOnHandlerIf runs the block.
        val closed = named?.isClosed ?: false
        val started = System.currentTimeMillis()
        runOnHandlerIf {
            val handler = this@postDispatch
            val unexpected = !handler.dispatching
            handlerLocal.set(handler)
            // Uses the same packing as storeCallbackId, mask in the high 32 bits and id in the low
            // 32 bits, so calls inside dispatch see this callback as current.
            callbackIdLocal.set(mask.toLong().shl(32) or callbackId.toLong())
            try {
                dispatch()
            } catch (throwable: Throwable) {
                setPendingException(throwable to false)
            } finally {
                // Thread locals are cleared before any throwable is raised, so a failing callback
                // does not leave its handler or id visible to later work on this thread.
                handlerLocal.remove()
                callbackIdLocal.remove()
                val (throwable, suppressed) = takePendingException()
                val stat = CallbackRecord(callbackId, started, "post", isResumed(), unexpected, closed, throwable)
                request?.execStats?.record(stat)
                named?.execStats?.record(stat)
                raiseSuppressed(callbackId, throwable, suppressed)
            }
        }
    }

    /**
     * Describes the dispatcher by this thread's handler, callback id and pending throwable, and
     * passes whether a throwable is pending.
     */
    override fun toString(): String {
        val first = pendingLocal.get()?.first
        return describeArgs(this, arrayOf(currentHandler, currentCallbackId(), first), first != null)
    }

    /*
     * CALLBACK DISPATCHING
     *
     * Callbacks are executed via the function types below, which record wait and exec statistics for
     * the related request and handler, and skip callbacks of disposed targets.
     */
    class Wrap(val block: () -> Unit) : () -> Unit by block {
        override operator fun invoke() = block()
    }

    class Call(val block: () -> Unit) : () -> Unit by block {
        override operator fun invoke() = block()
    }

    /**
     * Runs action on target with the same disposed check, pendingIds tracking, exec stats and
     * rethrow order as dispatchCallback, but from values fixed when the object is built.
     */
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
            if (disposed && callbackId != CALLBACK_ON_FAILURE) {
                val log = logger
                if (log != null && log.isEnabled(Log.WARN)) {
                    val entity = "!dispatch: $id ~ $target"
                    val entry = log.entryOf(IllegalStateException(entity).withStackTrace(), "Cannot dispatch, disposed: %s ~ %s", arrayOf<Any?>(id, target))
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
                // The suppressing value is recorded where dispatchCallback records its
                // unexpected-thread flag.
                CallbackRecord(callbackId, startTime, "exec", isResumed, suppressing, disposed, deltas.first).let {
                    if (request != null) {
                        request.execStats.record(it)
                        request.pendingIds.remove(callbackId)
                    }
                    if (namedHandler != null) namedHandler.execStats.record(it)
                }
                raiseSuppressed(callbackId, deltas.first, deltas.second)
            }
        }
    }

    /**
     * Runs s as a posted callback: it records a wait record from startTime, exposes handler and
     * the id packed with subId to code inside s, and raises any pending throwable afterwards.
     */
    class Post(val handler: Handler, val request: ActiveRequest?, val namedHandler: NamedHandler?, val callbackId: Int, val startTime: Long, val debug: Boolean, val subId: Int, val s: () -> Unit) : () -> Unit {
        override fun invoke() {
            val isHandlerThread = isOnHandlerThread(handler)
            val disposed = (request as? Disposable)?.disposed == true
            when {
                // Thread naming is applied unless a named handler opts out; without a request the
                // tag is only the callback id.
                namedHandler == null || namedHandler.threadNaming -> "${callbackId}${request?.let { "-${it.requestKey.uuidText}" } ?: ""}".let {
                    // a trailing "!" marks a callback running off its handler thread
                    runWithThreadName(it, (namedHandler?.name ?: "renbeza-thread") + if (isHandlerThread) "" else "!") {
                        execute(isHandlerThread, disposed)
                    }
                }
                else -> execute(isHandlerThread, disposed)
            }
        }

        private fun execute(isHandlerThread: Boolean, disposed: Boolean) {
            // Records the wait before s runs, so the wait record has no throwable and is written
            // even if s fails.
            CallbackRecord(callbackId, startTime, "wait", isResumed, !isHandlerThread, disposed).let {
                val log = logger
                // The warning about an unexpected thread is skipped in debug mode and when logging
                // is below WARN.
                if (log != null && !debug && !isHandlerThread && log.isEnabled(Log.WARN)) {
                    val message = "$handler - ${Thread.currentThread().name}: ${CallbackIdRules.formatId(callbackId, true)}"
                    val entry = log.entryOf(IllegalStateException(message).withStackTrace(), "Dispatch callback on unexpected thread: %s", arrayOf<Any?>(message))
                    if (entry != null) log.log(log.tag(), Log.WARN, entry)
                }
                if (request != null) request.waitStats.record(it)
                if (namedHandler != null) namedHandler.waitStats.record(it)
                handlerLocal.set(handler)
                storeCallbackId(callbackId, subId)
                try {
                    s.invoke()
                } finally {
                    handlerLocal.remove()
                    callbackIdLocal.remove()
                    // Only the pending throwable is raised here; an exception thrown directly by s
                    // passes through the try without being parked or recorded.
                    takePendingException().let { raiseSuppressed(callbackId, it.first, it.second) }
                }
            }
        }
    }
}
