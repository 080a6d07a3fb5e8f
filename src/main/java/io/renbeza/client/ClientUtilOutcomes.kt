@file:JvmName("ClientUtil")
@file:JvmMultifileClass

package io.renbeza.client

import io.renbeza.client.meta.dispatch.ThrowableOutcomes
import io.renbeza.client.meta.dispatch.asFailureException
import io.renbeza.client.meta.dispatch.isInstanceOf
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage
import java.util.function.Consumer
import java.util.function.Function
import java.util.function.Predicate

/**
 * Returns an [Outcome] for a [throwable].
 */
fun <T> _outcomeOf(throwable: Throwable?): Outcome<T> =
    ThrowableOutcomes.toOutcome(throwable = throwable ?: Outcome.nullResult)

fun String?.available(): Boolean =
    !notAvailable()

/**
 * Calls [call] with a callback that completes the returned [CompletionStage].
 */
fun <T> callPromise(call: Consumer<CallerCallback<T>>): CompletionStage<T> {
    // Set only by onRequest while the promise is still pending. It stays null if the call never
    // reports a request.
    var pendingRequest: Request? = null
    val promise = CompletableFuture<T>()
    val callback = object : CallerCallback<T>, RequestHandlerOnRequest {
        override fun invoke(result: T?, failure: Failure?) {
            // Failure wins over result when both are given.
            if (failure != null) promise.completeExceptionally(failure.asFailureException())
            else promise.complete(result)
        }

        override fun onRequest(request: Request) {
            // onRequest can arrive after the callback has already completed the promise. Nothing
            // is left to await that request, so it is aborted and never stored.
            synchronized(promise) {
                if (promise.isDone) request.abort(-50, "promise completed early")
                else pendingRequest = request
            }
        }

        override fun toString(): String = "CallerCallback[promise: $promise; request: ${pendingRequest ?: "?"}]"
    }
    // A throw from call completes the promise exceptionally instead of escaping to the caller.
    try {
        call.accept(callback)
    } catch (throwable: Throwable) {
        promise.completeExceptionally(throwable.asFailureException())
    }
    // The returned stage is derived from the promise. On exceptional completion it aborts the
    // request that is still pending, if one was registered, and completes with the same throwable.
    return promise.whenComplete { _, throwable ->
        // abort the pending request if the promise completed exceptionally
        if (throwable != null) {
            synchronized(promise) { pendingRequest }?.abort(-50, "promise completed unexpectedly")
            throw throwable
        }
    }
}

/**
 * Lets an outcome be destructured, as in val (result, failure) = outcome.
 */
operator fun <T> Outcome<T>.component1(): T? = this.result

operator fun Outcome<*>.component2(): Failure? = this.failure

operator fun RenbezaKeyType.component1(): String = this.name

operator fun RenbezaKeyType.component2(): Boolean = this.unknown

/**
 * CallerCallback that invokes [accept].
 */
fun <T> forOutcomeCallback(accept: Predicate<Outcome<T>>): CallerCallback<T> =
    CallerCallback { result, failure -> accept.test(Outcome(result, failure)) }
/**
 * CallerCallback that invokes function.
 */
inline fun <reified T> forOutcomeCallback(crossinline function: (Outcome<T>) -> Unit): CallerCallback<T> =
    object : CallerCallback<T> {
        override fun invoke(result: T?, failure: Failure?) =
            function(outcomeOf(result, failure))
    }

/**
 * CallerCallback that completes its [promise].
 */
fun <T> forPromiseCallback(promise: CompletableFuture<in T>): CallerCallback<T> =
    CallerCallback { result, failure ->
        if (failure != null) promise.completeExceptionally(failure.asFailureException())
        else promise.complete(result)
    }
/**
 * CallerCallback that invokes [accept] with a [Result].
 */
fun <T> forResultCallback(accept: Predicate<Result<T>>): CallerCallback<T> =
    CallerCallback { result, failure -> accept.test(Outcome(result, failure).toResult()) }

/**
 * CallerCallback that invokes function.
 */
inline fun <reified T> forResultCallback(crossinline function: (Result<T>) -> Unit): CallerCallback<T> =
    object : CallerCallback<T> {
        override fun invoke(result: T?, failure: Failure?) =
            function(
                outcomeOf(
                    result,
                    failure
                ).toResult()
            )
    }

/**
 * Convenience method like [ifEmpty] but on text: runs [block] with the trimmed text if it is available.
 */
inline fun <reified T> String?.ifAvailable(block: (String) -> T): T? =
    nullIfNotAvailable()?.let(block)
/**
 * Returns the trimmed receiver text, or the result of [block] if it is [notAvailable].
 */
inline fun String?.ifNotAvailable(block: () -> String): String = when {
    // The block's text is returned as is, without trimming.
    notAvailable() -> block()
    else -> this!!.trim()
}

/**
 * `true` if this result failed only because its outcome had no result.
 */
inline val Result<*>.isSuccessNull get() = this.exceptionOrNull() == Outcome.nullResult

/**
 * Maps this outcome to another type using [transform] function.
 */
inline fun <T, R> Outcome<T>.map(transform: Function<T, R>): Outcome<R> =
    Outcome(result?.let(transform::apply), failure)

/**
 * Maps this outcome to another type using [transform] function.
 */
inline fun <T, reified R> Outcome<T>.map(crossinline transform: (T) -> R): Outcome<R> =
    outcomeOf(result?.let(transform), failure)

/**
 * Returns `true` for `null`, blanks or "N/A".
 */
fun String?.notAvailable(): Boolean =
    this == null || this.isBlank() || this == "N/A"

/**
 * Returns `null` for `null`, blanks or "N/A".
 *
 * @see ifAvailable
 * @see ifNotAvailable
 * @see notAvailable
 */
fun String?.nullIfNotAvailable(): String? =
    when {
        // Only exact "N/A" counts, so " N/A " is available and returns "N/A".
        this.notAvailable() -> null
        else -> this?.trim()
    }

/**
 * Returns an [Outcome] of [result] and [failure] typed by the reified [T].
 */
inline fun <reified T> outcomeOf(result: T? = null, failure: Failure? = null): Outcome<T> =
    outcomeOf(T::class.java, result, failure)

/**
 * Returns an [Outcome] of [result] and [failure], taking a missing result from the [failure].
 *
 * @throws ClassCastException if [result] is not of [type].
 */
fun <T> outcomeOf(type: Class<out T>, result: T? = null, failure: Failure? = null): Outcome<T> {
    // Checks result against type before building the outcome.
    if (!type.isInstanceOf(result)) throw ClassCastException("!result <! $type: $result")
    // A null result is taken from the failure's value for type, when there is a failure.
    return Outcome(result ?: failure?.get(type), failure)
}

/**
 * Returns an [Outcome] of [type] for a [throwable].
 */
fun <T> outcomeOf(type: Class<T>, throwable: Throwable?): Outcome<T> =
    ThrowableOutcomes.toOutcome(type, throwable ?: Outcome.nullResult)
/**
 * Returns an [Outcome] from or for a [throwable].
 */
fun outcomeOf(throwable: Throwable?): Outcome<*> =
    outcomeOf(Any::class.java, throwable)
/**
 * Runs the [callable] and returns an [Outcome] of its result.
 * Any [Throwable] is converted into a failed [Outcome].
 */
fun <T> runForOutcome(callable: Callable<T>): Outcome<T> = try {
    // No type check here, unlike the reified overload.
    Outcome(callable.call(), null)
} catch (throwable: Throwable) {
    ThrowableOutcomes.toOutcome(throwable = throwable)
}

/**
 * Runs the [block] and returns an [Outcome] of its result.
 * Any [Throwable] is converted into a failed [Outcome].
 */
inline fun <reified T> runForOutcome(block: () -> T): Outcome<T> = try {
    // Goes through the reified type check, so a ClassCastException from it also becomes a failed
    // outcome.
    outcomeOf(block())
} catch (throwable: Throwable) {
    _outcomeOf(throwable)
}

fun <T> Outcome<T>.toResult(): Result<T> = when {
    // Failure is checked first, so an outcome with both result and failure becomes a failed
    // Result.
    this.failure != null -> Result.failure(this.failure.asFailureException())
    // A null result with no failure becomes a failure with Outcome.nullResult, which isSuccessNull
    // detects.
    this.result != null -> Result.success(this.result)
    else -> Result.failure(Outcome.nullResult)
}
