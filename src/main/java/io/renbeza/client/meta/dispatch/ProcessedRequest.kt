/*
 * Holds the outcome of one finished request and renders it in several output forms. The
 * constructor finishes the three callback statistics once and keeps the results, while identity,
 * total duration and metadata come from the pending message key. toOutput picks a renderer from
 * the delegated output type: plain and short text, or JSON, CSV and bundle builders. All three
 * builders share one field-appending routine, so a field added there shows up in every one of
 * them. The cancellable check works as a one-way latch: once its predicate returns false it is
 * dropped and never asked again.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.delegate
import android.os.PersistableBundle
import io.renbeza.client.Action
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.Processed
import io.renbeza.client.RequestState
import io.renbeza.client.meta.CallbackStats
import io.renbeza.client.meta.logging.LogConfig
import io.renbeza.client.meta.logging.LogRecord
import io.renbeza.client.meta.logging.MetadataProvider
import io.renbeza.client.meta.process.Named
import io.renbeza.client.meta.process.describe as describeObject
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.getIdString
import java.util.Date
import java.util.Objects

/**
 * Retries and the three statistics parameters are not properties themselves; they are stored or
 * finished into the fields declared below.
 */
class ProcessedRequest<A: Action<*>>(

    /** The request key for transaction requests. */
    val requestKey: PendingMessage,

    /** The request id of the transaction request. */
    override val transactionRequestId: String,

    /** The final request code for transaction requests. */
    override val requestCode: Long?,

    /** The number of retries of transaction requests. */
    retries: Int?,

    /** The time the request was completed at the client. */
    override val completed: Long,

    /** The duration of the request, if known. */
    override val duration: Long?,

    /** The request state, which is the effective request state. */
    override val state: RequestState,

    /** Optional failure of the request. */
    override val failure: MetaFailure?,

    /** The action class in this request. */
    override val action: Class<out A>,

    /** The wait callback statistics. */
    waitStats: CallbackStatistics,

    /** The execution callback statistics. */
    execStats: CallbackStatistics,

    /** The response callback statistics. */
    respStats: CallbackStatistics,

    /** Predicate to check if the request can still be cancelled. */
    private var cancellableCheck: ((ProcessedRequest<out A>) -> Boolean)?

): Processed, OutputConverter, Named, MetadataProvider {

    override val name: String = requestKey.getIdString()

    override val requestId: String = requestKey.name

    private val retries: Int? = retries

    /**
     * Each statistics object is finished during construction, so the stored snapshot covers only
     * callbacks recorded before this request object was built.
     */
    override val waitStats: CallbackStats = waitStats.finish()

    override val execStats: CallbackStats = execStats.finish()

    override val respStats: CallbackStats = respStats.finish()

    /**
     * Measured from the key's creation time to completion, e.g. created 1000 and completed 1450
     * gives 450; null when the key has no creation time.
     */
    override val durationTotal: Long? get() = requestKey.created?.let { completed - it }

    /**
     * Uses the same five fields as equals, so equal requests hash alike; transaction id, retries,
     * durations and failure play no part in either.
     */
    override fun hashCode(): Int {
        return Objects.hash(completed, requestCode, requestId, state, action)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            other !is ProcessedRequest<*> -> false
            other === this -> true
            else -> requestId == other.requestId
                    && requestCode == other.requestCode
                    && state == other.state
                    && completed == other.completed
                    && action == other.action
        }
    }

    /**
     * Delegates to the shared field routine, the same one the JSON, CSV and bundle renderers use.
     */
    override fun <T> writeTo(builder: OutputBuilder<T>, alternate: Boolean, index: Int?): OutputBuilder<T> {
        return builder.appendFields(this, alternate, index)
    }

    /**
     * Scope and tag are ignored; every call returns the non-null entries of the cached details map.
     */
    @Suppress("UNCHECKED_CAST")
    override fun collectMetadata(scope: LogConfig, tag: LogRecord): Map<String, Any>? {
        // The cast is needed because filterValues keeps the nullable value type even though nulls
        // were removed.
        return details.filterValues { it != null } as Map<String, Any>
    }

    /**
     * Built only when a builder writes the completed field; with no synchronization, two threads
     * reading it first at once may each build a Date.
     */
    private val completedDateValue: Date by lazy(LazyThreadSafetyMode.NONE) {
        Date(completed)
    }

    /**
     * Computed once on first access, so later reads see the values as they were at that moment.
     */
    val details: Map<String, Any?> by lazy(LazyThreadSafetyMode.NONE) {
        mapOf(
            "request-id" to requestKey,
            "request-id-transaction" to transactionRequestId,
            "request-retries" to retries,
            "request-type" to requestKey.messageId,
            "request-state" to state,
            "request-failure" to getFailureState(),
            "request-duration" to duration,
            "request-total" to durationTotal
        )
    }

    /**
     * A missing retry count reads as 0.
     */
    fun getRetryCount(): Int {
        return retries ?: 0
    }

    fun getFailureState(): MetaFailure.Codes? {
        return failure?.codes
    }

    /**
     * While a predicate is set, each read runs it against this request. The first false result
     * clears it, so every later read returns false without calling it. With no predicate the
     * request is never cancellable.
     */
    override val cancellable: Boolean get() {
        cancellableCheck?.let {
            val result = it(this)
            if (!result) {
                cancellableCheck = null
            }
            return result
        }
        return false
    }

    /**
     * The inverse of cancellable, so a request becomes immutable for good once its check has
     * failed.
     */
    override fun immutable(): Boolean {
        return !cancellable
    }

    /**
     * The five known types have their own renderers; any other type builds itself, and only that
     * path receives logLevel and tag.
     */
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T {
        @Suppress("UNCHECKED_CAST")
        return when (type.delegate()) {

            OutputTypes.STRING -> toText(this, alternate)
            OutputTypes.SHORT_STRING -> describe(this)
            OutputTypes.JSON -> toJsonText(this, type as OutputType<String>, alternate)
            OutputTypes.CSV -> toCsvText(this, type as OutputType<String>, alternate, index)

            OutputTypes.BUNDLE -> toBundle(this, type as OutputType<PersistableBundle>, alternate)

            else -> type.buildOutput(this, alternate, index, logLevel, tag)

        } as T
    }

    /**
     * Gives the full text form, not the short id and state form.
     */
    override fun toString(): String {
        return toText(this)
    }

    companion object {

        /**
         * Statistics are written only when they counted at least one callback, and cancellable is
         * passed as true or null, never false.
         */
        private fun <T> OutputBuilder<T>.appendFields(processed: ProcessedRequest<*>, alternate: Boolean, index: Int? = null): OutputBuilder<T> {
            return put("requestId", processed.requestId)
                .put("transactionRequestId", processed.transactionRequestId, false)
                .put("retries", processed.retries, false)
                .put("requestCode", processed.requestCode, false)
                .put("completed", processed.completedDateValue, alternate = alternate)
                .put("duration", processed.duration)
                .put("durationTotal", processed.durationTotal, false)
                .putIf("waitStats", processed.waitStats, alternate = alternate) { stats: CallbackStats -> stats.count > 0 }
                .putIf("execStats", processed.execStats, alternate = alternate) { stats: CallbackStats -> stats.count > 0 }
                .putIf("respStats", processed.respStats, alternate = alternate) { stats: CallbackStats -> stats.count > 0 }
                .put("state", processed.state)
                .put("action", processed.action)
                .put("cancellable", if (processed.cancellable) true else null, false)
                .put("failure", processed.failure, false, alternate)
        }

        private fun describe(processed: ProcessedRequest<*>): String {
            return "${processed.requestId}:${processed.state}"
        }

        /**
         * The alternate text form is the same as the short description.
         */
        private fun toText(processed: ProcessedRequest<*>, alternate: Boolean = false): String {
            if (alternate) {
                return describe(processed)
            }
            // The transaction id is left out when it equals the request id, so the same value is
            // not printed twice.
            val transactionRequestId = if (processed.transactionRequestId != processed.requestId) processed.transactionRequestId else null
            val values = arrayOf<Any?>(
                null,
                processed.requestCode,
                processed.requestId,
                transactionRequestId,
                processed.retries,
                processed.state,
                processed.getFailureState(),
                processed.duration,
                processed.waitStats,
                processed.execStats
            )
            // flags requests that ended without success or carry failure details
            val flagged = (processed.state.final && processed.state != RequestState.SUCCEEDED) || processed.getFailureState() != null
            return processed.describeObject("Processed", *values, alert = flagged)
        }

        private fun toJsonText(processed: ProcessedRequest<*>, type: OutputType<String>, alternate: Boolean): String {
            return JsonWriter(type).appendFields(processed, alternate).build()
        }

        private fun toCsvText(processed: ProcessedRequest<*>, type: OutputType<String>, alternate: Boolean, index: Int?): String {
            // The index goes both to the CSV writer and to the field routine.
            return CsvWriter(type, index).appendFields(processed, alternate, index).build()
        }

        private fun toBundle(processed: ProcessedRequest<*>, type: OutputType<PersistableBundle>, alternate: Boolean): PersistableBundle {
            return BundleOutput(type).appendFields(processed, alternate).build()
        }
    }

}
