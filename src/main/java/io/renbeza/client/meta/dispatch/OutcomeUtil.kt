/*
 * Sends the result or failure held by an Outcome to a caller callback, and holds small helpers for
 * building outcomes, resolving integrator environments and checking classes. deliverResult and
 * deliverCallback both go through deliver, which can catch and log errors, and then through
 * dispatchOutcome. dispatchOutcome calls the callback directly on a ThreadedHandler that does not
 * name threads, tracking the pending id around the call. On any other handler it hands the call to
 * ExecuteWithCallback under a thread name. catchOutcome turns a block's value or exception into an
 * Outcome, and withResolvedAppId replaces the "buildNumber" and "androidId" app ids with real
 * values.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.outcomeOf
import android.app.Application
import android.os.Build
import android.util.Log
import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.ClientOptions
import io.renbeza.client.Entity
import io.renbeza.client.Failure
import io.renbeza.client.FailureException
import io.renbeza.client.Outcome
import io.renbeza.client.domain.DiscoveryEnvironment
import io.renbeza.client.domain.Integrator
import io.renbeza.client.domain.IntegratorEnvironment
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.connection.AppContext
import io.renbeza.client.meta.process.runWithThreadName
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

/**
 * Combines the six single-bit flags, so it equals 63 (binary 111111).
 */
internal const val FLAG_1: Int = 1 shl 0
/**
 * Each FLAG_n is the single bit worth n, covering bits 0 through 5.
 */
internal const val FLAG_2: Int = 1 shl 1
internal const val FLAG_4: Int = 1 shl 2
internal const val FLAG_8: Int = 1 shl 3
internal const val FLAG_16: Int = 1 shl 4
internal const val FLAG_32: Int = 1 shl 5

/**
 * Masking a value with this keeps only its low six bits.
 */
internal const val ALL_FLAGS = FLAG_1 or FLAG_2 or FLAG_4 or FLAG_8 or FLAG_16 or FLAG_32

internal const val MARKER_QUESTION = "?"
internal const val MARKER_F = "F"
internal const val MARKER_B = "B"

/**
 * Wraps this client as the info of a new MessageRequest, returned through its AppContext type; tag
 * defaults to null.
 */
internal fun RenbezaClient.tagged(tag: String? = null): AppContext = MessageRequest(
    info = this,
    tag = tag,
)

/**
 * Dispatches the failure of this [Outcome] to [callback], unless it holds a result and no failure.
 * Returns true if nothing was dispatched.
 */
internal fun <T> Outcome<*>.deliverResult(callback: CallerCallback<in T>, callbackId: Int? = null, safe: Boolean = true): Boolean {
    // An outcome with neither result nor failure still falls through and is dispatched, as (null,
    // null).
    if (result != null && failure == null) return true
    // withResult = false, so the callback always receives null as its result.
    deliver(callback, callbackId, safe, withResult = false)
    return false
}

/** Dispatches the result and failure of this [Outcome] to [callback], if both are present. */
internal fun <T> Outcome<T>?.deliverCallback(callback: CallerCallback<in T>?, callbackId: Int? = null, safe: Boolean = true) {
    // A missing callback or outcome ends the call silently. Otherwise both values are passed on,
    // and either may be null.
    callback ?: return
    this ?: return
    deliver(callback, callbackId, safe, withResult = true)
}

/** When [safe], exceptions of the dispatch are logged instead of thrown. */
private fun <T> Outcome<*>.deliver(callback: CallerCallback<in T>, callbackId: Int?, safe: Boolean, withResult: Boolean) {
    if (!safe) {
        dispatchOutcome(callback, callbackId, withResult)
        return
    }

    try {
        dispatchOutcome(callback, callbackId, withResult)
    } catch (e: Throwable) {
        // The error is logged with the formatted callback id and the outcome, and is not rethrown.
        CallbackDispatcher.logger?.log(Log.ERROR, e, "Suppressed %s callback exception: %s -> %s", Entity.POS, CallbackIdRules.formatId(callbackId), this)
    }
}

/**
 * Invokes the callback directly when the current handler does not name threads,
 * otherwise runs it under a thread name built from the callback id.
 */
@Suppress("RedundantUnitReturnType", "UNCHECKED_CAST")
private fun <T> Outcome<*>.dispatchOutcome(callback: CallerCallback<in T>, callbackId: Int?, withResult: Boolean): Unit {
    // The id comes from the argument, or else from storing the dispatcher's current id; if both
    // are null, dispatch fails with "!callback".
    val callbackId = callbackId
        ?: CallbackDispatcher.storeCallbackId(CallbackDispatcher.currentCallbackId(), null)
        ?: throw IllegalStateException("!callback").withStackTrace(CallbackDispatcher.context)
    val callbackIdText = CallbackIdRules.formatId(callbackId, true)

    val sourceHandler = CallbackDispatcher.currentHandler
    val offHandlerThread = !CallbackDispatcher.isOnHandlerThread(sourceHandler)
    val threadedHandler = sourceHandler as? ThreadedHandler
    val source = this as? RequestImpl

    // A handler that is not a ThreadedHandler, or one that names threads, skips this block and
    // takes the named-thread path below.
    if (threadedHandler != null && !threadedHandler.threadNaming) {
        val disposed = this is Disposable && this.disposed
        // id 110 is still dispatched when disposed
        if (disposed && callbackId != CALLBACK_ON_FAILURE) {
            val logger = CallbackDispatcher.logger ?: return
            if (logger.isLoggable(Log.WARN)) {
                val message = "!dispatch: $callbackIdText ~ $this"
                val exception = IllegalStateException(message).withStackTrace(CallbackDispatcher.context)
                logger.entryOf(exception, "Cannot dispatch, disposed: %s ~ %s", callbackIdText, this)?.let {
                    logger.write(logger.tag, Log.WARN, it)
                }
            }
            return
        }

        // The id stays in pendingIds while the callback runs, and takePending(record) removes it
        // afterwards on both paths.
        source?.pendingIds?.add(callbackId)

        val executedOn = System.currentTimeMillis()
        try {
            // The unchecked cast is needed because the receiver is Outcome<*>.
            callback.invoke(if (withResult) result as T else null, failure)
        } catch (e: Throwable) {
            try {
                // The exception is parked in the dispatcher, not rethrown here. The finally block
                // then takes it back, records it in CallbackRecord and passes it to
                // raiseSuppressed, so success and failure are recorded the same way.
                CallbackDispatcher.setPendingException(e to false)
            } finally {
                val (pendingException, pendingDisposed) = CallbackDispatcher.takePendingException()
                val record = CallbackRecord(callbackId, executedOn, "exec", CallbackDispatcher.isResumed(), offHandlerThread, disposed, pendingException)
                source?.takePending(record)?.remove(callbackId)
                threadedHandler?.execStats?.record(record)
                CallbackDispatcher.raiseSuppressed(callbackId, pendingException, pendingDisposed)
            }
            return
        }
        // On success the pending slot may still hold an exception set during the callback, so it
        // is taken and recorded here too.
        val (pendingException, pendingDisposed) = CallbackDispatcher.takePendingException()
        val record = CallbackRecord(callbackId, executedOn, "exec", CallbackDispatcher.isResumed(), offHandlerThread, disposed, pendingException)
        source?.takePending(record)?.remove(callbackId)
        threadedHandler?.execStats?.record(record)
        CallbackDispatcher.raiseSuppressed(callbackId, pendingException, pendingDisposed)
        return
    }

    // For example, callback id 110 on a request with requestId 7 gives the name "110-7"; with no
    // RequestImpl source it is just "110".
    val name = if (source == null) "${callbackId}" else "${callbackId}-${source.requestId}"
    val hName = threadedHandler?.name ?: "renbeza-thread"
    // A trailing "!" marks dispatch from off the handler's thread, for example "renbeza-thread!".
    val suffix = if (offHandlerThread) "!" else ""

    // The two branches differ only in withResult; the second relies on the ExecuteWithCallback
    // default for that parameter.
    val task: () -> Unit = if (withResult) {
        ExecuteWithCallback(this, callbackId, source, offHandlerThread, threadedHandler, callbackIdText, callback, withResult = true)
    } else {
        ExecuteWithCallback(this, callbackId, source, offHandlerThread, threadedHandler, callbackIdText, callback)
    }
    runWithThreadName(name, hName + suffix, block = task)
}

internal fun ClientOptions.statsLogLevel(): Int {
    // With no stats options or no log level, this returns WARN.
    val logLevel = statsOptions?.logLevel ?: return Log.WARN
    val level = logLevel.toInt()
    // Int.MIN_VALUE counts as unset and also maps to WARN; any other value, such as 3, is returned
    // unchanged.
    return if (level == Int.MIN_VALUE) Log.WARN else level
}

/**
 * reified T supplies the class that outcomeOf needs on each of the three paths.
 */
internal inline fun <reified T : Any> catchOutcome(noinline unhandled: (Throwable.() -> MetaFailure?)? = null, block: () -> T): Outcome<T> = try {
    outcomeOf(T::class.java, block(), null)
} catch (e: FailureException) {
    // A FailureException gives its own failure as it is.
    outcomeOf(T::class.java, null, e.failure)
} catch (t: Throwable) {
    // Other throwables go to unhandled first; if it is absent or returns null, MetaFailure.FACTORY
    // builds the failure from the throwable.
    val failure: Failure = unhandled?.invoke(t) ?: MetaFailure.FACTORY.createFromReason(t)

    outcomeOf(T::class.java, null, failure)
}

internal fun resolveIntegrator(integrator: Integrator, application: Application? = null): Integrator =
    integrator.withResolvedEnvironment(application)

internal fun resolveEnvironment(environment: IntegratorEnvironment, application: Application? = null): IntegratorEnvironment =
    environment.withResolvedAppId(application)

internal fun Integrator.withResolvedEnvironment(application: Application?): Integrator {
    // The secret array is copied, so the new Integrator does not share it with this one.
    return Integrator(id, merchant, secret.copyOf(), environment.withResolvedAppId(application), target, targetApps, label)
}

internal fun IntegratorEnvironment.withResolvedAppId(application: Application?): IntegratorEnvironment {
    // Only the literal app ids "buildNumber" and "androidId" are resolved. Any other id, or a null
    // resolved value, returns this environment unchanged.
    val resolvedValue: String = when (appId) {
        "buildNumber" -> {
            Build.DISPLAY
        }
        "androidId" -> {
            application.getAndroidId()
        }
        else -> {
            null
        }
    } ?: return this

    // The same subtype is rebuilt with the resolved value. A subtype not listed here becomes a
    // DiscoveryEnvironment.
    return when (this) {
        is IntegratorEnvironment.KotlinEnvironment -> IntegratorEnvironment.KotlinEnvironment(description, resolvedValue)
        is IntegratorEnvironment.JavaEnvironment -> IntegratorEnvironment.JavaEnvironment(description, resolvedValue)
        is IntegratorEnvironment.MauiEnvironment -> IntegratorEnvironment.MauiEnvironment(description, resolvedValue)
        is IntegratorEnvironment.XamarinEnvironment -> IntegratorEnvironment.XamarinEnvironment(description, resolvedValue)
        else -> DiscoveryEnvironment(description, resolvedValue)
    }
}

/**
 * The reified T passes its class into NameTable along with the names.
 */
internal inline fun <reified T : Any> namesOf(vararg names: Any): NameTable<T> = NameTable(T::class.java, *names)

internal fun wrapRequests(requests: RequestStore<Action<*>>) = RequestClientManager(requests)

internal val IntegratorEnvironment.type: String get() = when (this) {
    is IntegratorEnvironment.KotlinEnvironment -> "kotlin"
    is IntegratorEnvironment.JavaEnvironment -> "java"
    is IntegratorEnvironment.MauiEnvironment -> "maui"
    is IntegratorEnvironment.XamarinEnvironment -> "xamarin"
    is DiscoveryEnvironment -> description
    else -> "unknown"
}

@Suppress("NOTHING_TO_INLINE")
internal inline infix fun Class<*>.isAssignableTo(other: Class<*>?): Boolean {
    // A null other counts as assignable.
    other ?: return true
    val (p, w) = PrimitiveWrappers.toWrapperPair(this)
    // The check passes if either class of the pair returned by toWrapperPair is assignable from
    // other; a null w is skipped.
    return p.isAssignableFrom(other) || (w != null && w.isAssignableFrom(other))
}

@Suppress("NOTHING_TO_INLINE")
internal inline infix fun Class<*>.isInstanceOf(obj: Any?): Boolean {
    // A null obj counts as an instance, just as a null class does in isAssignableTo.
    obj ?: return true
    val (p, w) = PrimitiveWrappers.toWrapperPair(this)
    return p.isInstance(obj) || (w != null && w.isInstance(obj))
}

/** If expression is false run supplied block */
internal inline fun Boolean.runUnless(block: () -> Unit) {
    if (!this) {
        block()
    }
}
