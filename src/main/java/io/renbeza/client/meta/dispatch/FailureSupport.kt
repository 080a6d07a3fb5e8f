/*
 * Converts throwables, failures, outcomes and results into MetaFailure-backed FailureExceptions,
 * tests them for codes, flags and origin, and builds exceptions with an adjusted stack trace.
 * Conversions wrap values through MetaFailure.from. Code lookups recurse through a failure's error
 * and an exception's cause until a match or a dead end. The factory helpers send each new
 * exception through withStackTrace, which reads the client from ClientHolder unless one is passed.
 * The internalPackages list is shared by every such call.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.hasFailureCode
import io.renbeza.client.rootCause
import io.renbeza.client.AbortException
import io.renbeza.client.Failure
import io.renbeza.client.FailureException
import io.renbeza.client.Failures
import io.renbeza.client.Outcome
import io.renbeza.client.Tier
import io.renbeza.client.meta.connect.tierOf
import io.renbeza.client.meta.process.filterStackTrace
import io.renbeza.client.meta.protocol.InvalidMessageException
import io.renbeza.client.meta.protocol.MessageException
import io.renbeza.client.meta.protocol.RemoteException2
import java.io.Serializable
import kotlin.math.abs

internal const val DEBUG = false

internal const val INTERNAL_CODE: Int = 70

internal const val UNKNOWN_CODE: Int = 80

internal const val FLAG_BIT: Int = 100

internal const val ABORT_CODE: Int = 200

internal const val MAX_CODE_LENGTH: Int = 32

/**
 * 1000 × 60 × 60 × 4 = 14,400,000 milliseconds.
 */
internal const val FOUR_HOURS_MS: Long = 1000L * 60 * 60 * 4

/**
 * Package names handed to filterStackTrace by withStackTrace.
 */
internal val internalPackages: Array<String> = arrayOf(
    "androidx",
    "android.net",
    "android.os",
    "android.app",
    "android",
    "com.android",
    "kotlin.coroutines",
    "kotlinx.coroutines",
    "java.lang.reflect",
)

/**
 * A plain, local-origin code built by createCode.
 */
internal val defaultCode: FailureCode = createCode(1)

internal fun Failures.describeCode(code: Int, qualify: Boolean = false): String {
    return FailureCodes.describeCode(code, qualify).toString()
}

internal fun Failures.describeCode(code: FailureCode, qualify: Boolean = false): String {
    return describeCode(code.code, qualify)
}

internal fun Failure.isLocalFailure(): Boolean {
    // Looks at the origin of the main code; anything not a MetaFailure, or lacking a code, gives
    // false.
    return (this as? MetaFailure)?.codes?.code?.origin?.local == true
}

internal fun Failure.isLocalOrigin(): Boolean {
    // Same test as isLocalFailure but on the detailed code's origin.
    return (this as? MetaFailure)?.codes?.detailedCode?.origin?.local == true
}

internal fun Throwable.asFailureException(): FailureException {
    return MetaFailure.from(this).asFailureException(null)
}

/**
 * Returns this exception if its failure already has the given origin, otherwise a new exception with a copy of the failure.
 */
internal fun FailureException.withOrigin(origin: Tier): FailureException {
    // When the origins differ, the failure must be a MetaFailure for the cast; the request is
    // carried over to the new exception.
    return if (failure.origin == origin) this else FailureException(request, MetaFailure(failure as MetaFailure, origin = origin))
}

internal fun Any?.asFailure(): MetaFailure? {
    // A FailureException is unwrapped to its failure; any other value, including other throwables,
    // gives null.
    return when (val value = this) {
        is Failure -> MetaFailure.from(value)
        is FailureException -> MetaFailure.from(value.failure)
        else -> null
    }
}

internal fun Any?.asThrowable(): Throwable? {
    return when (val value = this) {
        is Throwable -> value
        is MetaFailure -> value.asFailureException(null)
        else -> null
    }
}

/**
 * The tier argument is only the fallback for unrecognised values. With rootCause set, a Failure
 * reports its root cause's origin, or its own when there is no root cause.
 */
internal fun Any?.resolveOrigin(tier: Tier = Tier.LOCAL, rootCause: Boolean = false): Tier {
    return when (val value = this) {
        is Failure -> if (rootCause) value.rootCause()?.origin ?: value.origin else value.origin
        is FailureException -> value.failure.resolveOrigin(tier, rootCause)
        is MessageException -> value.tierOf()
        is RemoteException2 -> value.tierOf()
        is InvalidMessageException -> Tier.REMOTE
        else -> tier
    }
}

internal fun createCode(code: Int, origin: Tier = Tier.LOCAL): FailureCode {
    // The third argument is false here, whereas createCodeOrNull passes true.
    return FailureCode(code, origin, false)
}

internal fun createCodeOrNull(detailedCode: Int?, origin: Tier = Tier.LOCAL): FailureCode? {
    return when {
        detailedCode == null -> null
        // Zero is treated like null, so createCodeOrNull(0) yields no code.
        detailedCode == 0 -> null
        else -> FailureCode(detailedCode, origin, true)
    }
}

/**
 * A severity of 100 or more marks the failure as flagged; a non-null [coerce] sets or clears that mark.
 */
internal fun MetaFailure?.checkAndSetFlag(coerce: Boolean? = null): Boolean {
    // A null failure reports false and nothing changes.
    val failure = this ?: return false
    var severity = failure.severity
    val failureFlag = severity >= 100
    // Example: severity 40 with coerce true becomes 140 and returns true; coerce null only
    // reports.
    return if (coerce == null) {
        failureFlag
    } else if (coerce) {
        if (!failureFlag) failure.severity += 100
        true
    } else {
        if (failureFlag) {
            severity -= 100
            failure.severity = severity
        }
        // Only one 100 is removed, so severity 250 becomes 150 and the result stays true.
        severity >= 100
    }
}

internal fun Any?.hasDetailedCode(detailedCode: Int): Boolean {
    return when (val value = this) {
        is MetaFailure -> {
            // The takeIf stops recursion when the error converts to a failure equal to this one.
            value.detailedCode == detailedCode ||
                (value.error.asFailure()?.takeIf { it != value }?.hasDetailedCode(detailedCode) ?: false)
        }
        is FailureException -> {
            value.failure.hasDetailedCode(detailedCode) || value.cause.hasDetailedCode(detailedCode)
        }
        is Throwable -> {
            // A plain throwable carries no code itself, so only its cause is searched; the
            // identity check avoids looping on a self-cause.
            value.cause?.takeIf { it !== value }?.let { it.hasDetailedCode(detailedCode) } ?: false
        }
        is Outcome<*> -> {
            value.failure.hasFailureCode(detailedCode)
        }
        is Result<*> -> {
            value.exceptionOrNull()?.let { it.hasDetailedCode(detailedCode) } ?: false
        }
        else -> false
    }
}

internal fun Any?.hasAnyDetailedCode(detailedCode: Int, vararg detailedCodes: Int): Boolean {
    // At least one code is required; the result is true if any of them is found.
    return hasDetailedCode(detailedCode) || detailedCodes.any { hasDetailedCode(it) }
}

internal fun Any?.hasCodeAndDetailedCode(code: Int?, detailedCode: Int): Boolean {
    // A null code matches any main code, while the detailed code must always match exactly.
    fun check(failure: MetaFailure?): Boolean {
        return failure != null && when {
            code != null && failure.code != code -> false
            failure.detailedCode != detailedCode -> false
            else -> true
        }
    }
    return when (val value = this) {
        is MetaFailure -> {
            check(value) ||
                (value.error.asFailure()?.takeIf { it != value }?.hasCodeAndDetailedCode(code, detailedCode) ?: false)
        }
        is FailureException -> {
            value.failure.hasCodeAndDetailedCode(code, detailedCode) || value.cause.hasCodeAndDetailedCode(code, detailedCode)
        }
        is AbortException -> {
            val valid = when {
                // Unlike check, a null code never matches here; an abort matches only for code 800
                // with the same detailed code, otherwise the search moves to its cause.
                code == null || code != 800 -> false
                value.detailedCode != detailedCode -> false
                else -> true
            }
            valid || value.cause.hasCodeAndDetailedCode(code, detailedCode)
        }
        is Throwable -> {
            // This branch compares with equals, whereas hasDetailedCode compares the cause by
            // identity.
            value.cause?.takeIf { it != value }?.let { it.hasCodeAndDetailedCode(code, detailedCode) } ?: false
        }
        is Outcome<*> -> {
            value.failure?.hasCodeAndDetailedCode(code, detailedCode) ?: false
        }
        is Result<*> -> {
            value.exceptionOrNull()?.let { it.hasCodeAndDetailedCode(code, detailedCode) } ?: false
        }
        else -> false
    }
}

internal fun IllegalStateException.illegalStateFailure(detailedCode: Int = 151, request: RequestImpl? = null): FailureException {
    // The original exception becomes the cause and its message is reused; the detailed code
    // defaults to 151.
    return FailureException(request, MetaFailure(code = Failures.INVALID_USAGE, detailedCode = detailedCode, message = message, cause = this)).withStackTrace()
}

internal fun IllegalArgumentException.badArgumentFailure(detailedCode: Int, request: RequestImpl? = null): FailureException {
    return FailureException(request, MetaFailure(code = Failures.INVALID_ARGUMENT, detailedCode = detailedCode, message = message, cause = this)).withStackTrace()
}

internal fun Any?.toSerializable(): Serializable? {
    // Throwables pass through, failures become exceptions, and any other value is kept only as its
    // toString text.
    return when (val value = this) {
        null -> null
        is Throwable -> value
        is Failure -> value.asFailureException()
        else -> value.toString()
    }
}

internal fun illegalState(message: Any? = null, client: RenbezaClient? = ClientHolder.clientInstance, cause: Throwable? = null): IllegalStateException {
    // A null message gives an exception without a message.
    return IllegalStateException(message?.toString(), cause).withStackTrace(client)
}

internal fun throwIllegalState(message: Any? = null, cause: Throwable? = null, client: RenbezaClient? = ClientHolder.clientInstance): Nothing {
    throw illegalState(message, client, cause)
}

internal fun throwIllegalArgument(message: Any, cause: Throwable? = null, client: RenbezaClient? = ClientHolder.clientInstance): Nothing {
    throw IllegalArgumentException(message.toString(), cause).withStackTrace(client)
}

/**
 * Adds a synthetic stack frame describing the client's app-switch target, and filters out internal frames.
 */
internal fun <T : Throwable> T.withStackTrace(client: RenbezaClient? = ClientHolder.clientInstance): T {
    // Without a client, a client manager or an appId the throwable is returned untouched.
    val manager = client?.clientManager() ?: return this
    val info = manager.descriptor
    // Runs of whitespace become one underscore, so "My App" gives "My_App".
    val methodName = info.appId?.replace(Regex("\\s+"), "_") ?: return this
    // Example: a hash of -42 gives 42, raised to 100, then stored negated as line -100.
    val methodLine = abs(info.sdkVersion.hashCode()).coerceAtLeast(100)
    val className = "app-switch-${info.sdkVersion}.${client.clientOptions.integrator.environment.description}"
    // fileName is null when capabilities is not a ClientCapabilities.
    val fileName = (manager.capabilities as? ClientCapabilities)?.descriptorInfo?.appId
    val element = StackTraceElement(className, methodName, fileName, -methodLine)
    return filterStackTrace(this, element, internalPackages)
}
