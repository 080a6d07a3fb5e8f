package io.renbeza.client.meta.dispatch

import io.renbeza.client.AbortException
import io.renbeza.client.BuildConfig
import io.renbeza.client.Failure
import io.renbeza.client.FailureException
import io.renbeza.client.Failures
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.delegate
import io.renbeza.client.meta.protocol.PendingMessage

/**
 * The SDK's failure: codes with their origin, severity, message, cause and the request it happened on.
 */
class MetaFailure(
    val failureId: String? = null,
    val request: PendingMessage? = null,
    code: FailureCode,
    detailedCode: FailureCode? = null,
    var severity: Int = 0,
    override val origin: Tier = code.origin,
    override val version: String = VERSION,
    val rawMessage: String? = null,
    val transient: Boolean = false,
    data: Any? = null,
    throwable: Throwable? = null,
    requestId: String? = null,
    override val requestCode: Long? = request?.requestCode,
    override var callbackId: Int? = null,
) : Failure, OutputConverter {

    constructor(requestId: String? = null, code: Int, detailedCode: Int? = null, tier: Tier = Tier.LOCAL, message: String? = null, cause: Any? = null) :
            this(code = createCode(code, tier), detailedCode = createCodeOrNull(detailedCode, tier), rawMessage = message, throwable = cause.asThrowable(), requestId = requestId)

    constructor(failure: MetaFailure, requestId: String? = failure.requestId, requestCode: Long? = failure.requestCode, origin: Tier = failure.origin) :
            this(failure.failureId, failure.request, failure.codes.code, failure.codes.detailedCode, failure.severity, origin, failure.version,
                    failure.rawMessage, failure.transient, failure.value, failure.error, requestId, requestCode, failure.callbackId)

    class Codes(val code: FailureCode, val detailedCode: FailureCode?) {
        /** The detailed code where there is one, else the code. */
        val general: FailureCode get() = detailedCode ?: code
        override fun toString() = if (detailedCode == null) "$code" else "$code.$detailedCode"
    }

    val codes = Codes(code, detailedCode)

    val tier: Tier get() = origin

    override val code: Int get() = codes.code.code

    override val detailedCode: Int? get() = codes.detailedCode?.code

    override val requestId: String = requestId ?: request?.uuidText ?: ""

    override val error: Throwable? = throwable

    override var value: Any? = data

    override val message: String get() = rawMessage ?: Failures.describeCode(code)

    /** The message of the Renbeza app for this failure, in its locale. */
    var localizedMessage: LocalizedMessage? = null

    override val failureMessage: String get() = localizedMessage?.message ?: "$codes - $message"

    /** The localized message of this failure or, with [deep], of the first failure among its causes that has one. */
    fun findFailureMessage(deep: Boolean): LocalizedMessage? =
        localizedMessage ?: if (deep) (error as? FailureException)?.failure?.let { from(it).findFailureMessage(true) } else null

    override val fullVersion: String get() = "$version (${BuildConfig.SDK_NAME})"

    @Suppress("UNCHECKED_CAST")
    override fun <R> get(type: Class<R>): R? = value?.takeIf { type.isInstance(it) } as R?

    override fun asFailureException(): FailureException = FailureException(null, this)

    override fun asFailureException(request: Request?): FailureException = FailureException(request, this)

    override fun raiseFailureException(request: Request?): Nothing = throw asFailureException(request)

    override fun immutable() = false

    override fun <T> writeTo(builder: OutputBuilder<T>, alternate: Boolean, index: Int?): OutputBuilder<T> = builder
            .put("code", code)
            .put("detailedCode", detailedCode, false)
            .put("origin", origin.name)
            .put("message", message)
            .put("requestId", requestId.takeIf { it.isNotEmpty() }, false)
            .put("requestCode", requestCode, false)
            .put("severity", severity, false)
            .put("version", version)

    @Suppress("UNCHECKED_CAST")
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T = when (type.delegate()) {
        OutputTypes.STRING -> toString()
        OutputTypes.SHORT_STRING -> codes.toString()
        OutputTypes.JSON -> type.buildOutput(this, alternate, index, logLevel, tag, JsonWriter(type as OutputType<String>) as OutputBuilder<T>)
        else -> type.buildOutput(this, alternate, index, logLevel, tag)
    } as T

    override fun equals(other: Any?) = other === this || other is MetaFailure && other.codes.code == codes.code &&
            other.codes.detailedCode == codes.detailedCode && other.origin == origin && other.message == message && other.requestId == requestId

    override fun hashCode() = codes.code.hashCode() * 31 + message.hashCode()

    override fun toString() = "$codes ($origin) - $message" + (if (requestId.isEmpty()) "" else " @$requestId")

    companion object FACTORY {
        private val VERSION = "${BuildConfig.SDK_VERSION_MAJOR}.${BuildConfig.SDK_VERSION_MINOR}.${BuildConfig.SDK_VERSION_PATCH}"

        /** The failure carried by [reason] (a failure, its exception, an abort or any throwable), as a MetaFailure. */
        fun from(reason: Any?): MetaFailure = when (reason) {
            is MetaFailure -> reason
            is Failure -> MetaFailure(null, null, createCode(reason.code, reason.origin), createCodeOrNull(reason.detailedCode, reason.origin), 0,
                    reason.origin, reason.version, reason.message, false, reason.value, reason.error, reason.requestId, reason.requestCode, reason.callbackId)
            is FailureException -> from(reason.failure)
            is AbortException -> MetaFailure(code = Failures.ABORTED, detailedCode = reason.detailedCode, message = reason.reason, cause = reason)
            is InterruptedException -> MetaFailure(code = Failures.CANCELLED, message = reason.message, cause = reason)
            is Throwable -> MetaFailure(code = Failures.UNKNOWN_ERROR, message = reason.message ?: reason.toString(), cause = reason)
            else -> MetaFailure(code = Failures.UNKNOWN_ERROR, message = reason?.toString())
        }

        fun create(reason: Any?, request: Request?): MetaFailure {
            val failure = from(reason)
            val id = request?.requestId ?: return failure
            return if (failure.requestId == id) failure else MetaFailure(failure, id, request.requestCode)
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : Failure> createFromReason(reason: Any?): T = from(reason) as T

        fun forRequest(failure: Failure, requestId: String?, requestCode: Long?): MetaFailure = MetaFailure(from(failure), requestId, requestCode)
    }
}
