/*
 * Finds the Failure carried by a failure, exception, Outcome or Result and tests it for failure
 * codes by walking wrapped errors and cause chains. Each recursion stops where a throwable is its
 * own cause or a Failure's error unwraps to an equal Failure. Component functions let a Failure be
 * destructured.
 */
@file:JvmName("FailureUtil")

package io.renbeza.client

/**
 * Extracts the [Failure] carried by [value], following the causes of throwables and the exception of a [Result].
 */
fun asFailure(value: Any?): Failure? {
    return when (value) {
        is Failure -> value
        is FailureException -> {
            value.failure
        }
        is Throwable -> {
            // A throwable that is its own cause ends the search with null rather than recursing
            // forever.
            if (value.cause == null) null
            else if (value.cause !== value) {
                asFailure(value.cause)
            } else null
        }
        is Outcome<*> -> {
            value.failure
        }
        is Result<*> -> {
            value.exceptionOrNull()?.let { asFailure(it) }
        }
        else -> null
    }
}

/**
 * Checks whether the [value] is an error with a code [code], recursively following its causes.
 * The [value] can either be a [Failure], [FailureException], [AbortException], [Throwable], [Outcome] or [Result].
 */
fun matchesCode(value: Any?, code: Int): Boolean {
    return when (value) {
        null -> false
        is Failure -> {
            if (value.code == code) true
            else {
                // When the code differs, the failure unwrapped from error is tried instead; e.g. a
                // failure with code 440 whose error wraps a failure with code 800 matches 800. An
                // equal unwrapped failure stops the recursion.
                asFailure(value.error)?.takeIf { it != value }?.let { matchesCode(it, code) } ?: false
            }
        }
        is FailureException -> {
            if (matchesCode(value.failure, code)) true
            else if (matchesCode(value.cause, code)) true
            else false
        }
        is AbortException -> {
            // Matches ABORTED only, without looking at the exception's cause.
            when (code) {
                Failures.ABORTED -> true
                else -> false
            }
        }
        is Throwable -> {
            if (value.cause == null) false
            else if (value.cause !== value) {
                matchesCode(value.cause, code)
            } else false
        }
        is Outcome<*> -> {
            matchesCode(value.failure, code)
        }
        is Result<*> -> {
            value.exceptionOrNull()?.let {
                matchesCode(it, code)
            } ?: false
        }
        else -> false
    }
}

/**
 * Recursively checks for failure [code] or any of [codes].
 */
fun Any?.hasFailureCode(code: Int, vararg codes: Int): Boolean {
    // True if the primary code or any extra code matches; e.g. hasFailureCode(TIMEOUT, NETWORK) is
    // true for a failure with code 550, or one whose causes carry it.
    return if (matchesCode(this, code)) true
    else if (codes.any { matchesCode(this, it) }) true
    else false
}

fun Failure?.cause(): Failure? {
    // One level only: null when error is not a FailureException or wraps a failure equal to this
    // one.
    return ((this?.error as? FailureException)?.failure)?.takeIf { it != this }
}

fun Failure?.rootCause(): Failure? {
    // Descends through FailureException errors and returns the last failure reached; a null
    // receiver gives null.
    return ((this?.error as? FailureException)?.failure)?.let {
        if (it == this) this else it.rootCause()
    } ?: this
}

fun rootCause(throwable: Throwable?): Failure? {
    return when (throwable) {
        null -> null
        is FailureException -> throwable.failure.rootCause()
        else -> {
            // Skips plain throwables along the cause chain; a chain without any FailureException
            // yields null.
            if (throwable.cause != throwable) rootCause(throwable.cause) else null
        }
    }
}

/**
 * Destructuring order runs requestId, requestCode, code, detailedCode, message, origin, version,
 * error, failureMessage.
 */
@Suppress("NOTHING_TO_INLINE")
inline operator fun Failure.component1(): String? = requestId
@Suppress("NOTHING_TO_INLINE")
inline operator fun Failure.component2(): Long? = requestCode
@Suppress("NOTHING_TO_INLINE")
inline operator fun Failure.component3(): Int = code
@Suppress("NOTHING_TO_INLINE")
inline operator fun Failure.component4(): Int? = detailedCode
@Suppress("NOTHING_TO_INLINE")
inline operator fun Failure.component5(): String? = message
@Suppress("NOTHING_TO_INLINE")
inline operator fun Failure.component6(): Tier = origin
@Suppress("NOTHING_TO_INLINE")
inline operator fun Failure.component7(): String? = version
@Suppress("NOTHING_TO_INLINE")
inline operator fun Failure.component8(): Throwable? = error
@Suppress("NOTHING_TO_INLINE")
inline operator fun Failure.component9(): String? = failureMessage

@Suppress("NOTHING_TO_INLINE")
inline fun failureHandlerOf(onFailure: FailureHandlerOnFailure): FailureHandler {
    return FailureHandler.Factory.of(onFailure)
}
