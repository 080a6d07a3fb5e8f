/*
 * Collects timing statistics for one named callback: count, min, max, sum, average, warning count
 * and the ids of the threads it ran on. Each record() call updates these totals under the object's
 * lock, and logs a warning when a call is slow, failed or ran on an unexpected thread. Individual
 * records are kept only when a request identifier is supplied. Once finish() is called, later
 * records are ignored except failure callbacks, and the summary, JSON and metadata map may be
 * cached. The shared StatsFormatter renders every output format from the same fields through
 * fillBuilder.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.delegate
import android.os.PersistableBundle
import android.util.Log.WARN
import io.renbeza.client.LocalisedOutputType
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.meta.CallbackIds
import io.renbeza.client.meta.CallbackStat
import io.renbeza.client.meta.CallbackStats
import io.renbeza.client.meta.format.TaggedLogger
import io.renbeza.client.meta.logging.LogConfig
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.LogRecord
import io.renbeza.client.meta.logging.MetadataProvider
import io.renbeza.client.meta.process.Named
import io.renbeza.client.meta.process.describe
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.getIdString
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.ConcurrentSkipListSet
import kotlin.LazyThreadSafetyMode.PUBLICATION
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE
import io.renbeza.client.Failures

/**
 * The limit is the duration above which a record counts as a warning, compared against each
 * record's time.
 */
class CallbackStatistics(
        override val name: String,
        override val limit: Long,
        val requestIdentifier: PendingMessage? = null,
        private val log: TaggedLogger? = null,
) : CallbackStats, OutputConverter, Named, MetadataProvider {

    /* Interface */

    override val count: Int
        get() = _count

    override val min: Long
        get() = _min

    override val max: Long
        get() = _max

    override val sum: Long
        get() = _sum

    override val warn: Int
        get() = _warn

    /**
     * A sorted concurrent set, so a thread id recorded many times appears once, and it can be
     * added to without taking the lock.
     */
    override val threads: MutableSet<Long> = ConcurrentSkipListSet()

    override val avg: Double
        get() = _avg

    /**
     * Computed once at construction and reports "N/A" when no request identifier is given.
     */
    override val requestId: String
        = requestIdentifier?.getIdString() ?: "N/A"

    /* Fields */

    private val callbacks: ConcurrentLinkedDeque<CallbackRecord>?
        = requestIdentifier?.let { ConcurrentLinkedDeque() }
    private var cachedMap: Map<String, Any>?
        = null
    private var _count: Int
        = 0
    /**
     * Min, max, sum and avg stay -1 until the first record, which overwrites them instead of
     * combining with them.
     */
    private var _min: Long
        = -1
    private var _max: Long
        = -1
    private var _sum: Long
        = -1
    private var _avg: Double
        = -1.0
    private var _warn: Int
        = 0
    private val summaryLazy: Lazy<String>
        = lazy(PUBLICATION) { formatter.formatLine(this) }
    private val jsonLazy: Lazy<String>
        = lazy(PUBLICATION) { formatter.toJson(this, OutputTypes.JSON, false) }
    var finished: Boolean
        = false

    fun record(stat: CallbackRecord): CallbackRecord {
        // once finished, only callback id 110 is still recorded
        if (finished && stat.id != CALLBACK_ON_FAILURE) return stat
        callbacks?.add(stat)
        threads.add(stat.thread.id)
        // Worked example: times 30, 10 and 50 give count 3, sum 90, min 10, max 50 and avg 30.0.
        val delta = stat.time
        // All five totals change together under one lock, so readers holding the lock never see a
        // count that disagrees with the sum.
        synchronized(this) {
            val count = this._count + 1
            this._count = count
            this._sum = if (this._count == 1) delta else this._sum + delta
            this._min = if (count == 1) delta else this._min.coerceAtMost(delta)
            this._max = if (count == 1) delta else this._max.coerceAtLeast(delta)
            this._avg = this._sum.toDouble() / count
        }
        // A record with limit 40 and time 50 sets forcedWarn and raises warn to 1. A record that
        // threw within the limit raises warn without setting forcedWarn.
        if (delta > limit || stat.throwable != null || stat.thread.unexpected) {
            if (delta > limit) stat.forcedWarn = true
            synchronized(this) { this._warn += 1 }
            if (log?.isEnabled(WARN) == true) {
                // The message includes this object, whose toString gives the formatLine summary. A
                // null message logs nothing.
                val message = log.buildMessage("POS callback %s took %dms on '%s': %s -> %s", name, delta, stat.thread.name, stat, this)
                when (message) {
                    is LogEntry -> log.log2(log.tag, WARN, message)
                    null -> {}
                    else -> log.logTo(log.tag, WARN, message)
                }
            }
        }
        return stat
    }

    override fun get(callbackId: Int): List<CallbackStat> {
        if (!CallbackIds.contains(callbackId)) {
            // Unknown ids are rejected through raiseFailureException before the deque is filtered.
            MetaFailure(code = Failures.INVALID_ARGUMENT, detailedCode = 1160, message = "no such callback: $callbackId").raiseFailureException()
        }
        val callbacks = this.callbacks
        return if (callbacks != null) {
            callbacks.filter { it.id == callbackId }
        } else emptyList()
    }

    override fun collectMetadata(scope: LogConfig, tag: LogRecord): Map<String, Any> {
        val cached = this.cachedMap
        // Before finish the map is rebuilt on every call so it shows the current totals. After
        // finish the first map built is reused.
        if (cached != null && finished) return cached
        // Keys are prefixed with the name, so a stats object named connect yields keys such as
        // callback-connect-count.
        val map = mapOf(
                "callback-$name-count" to _count,
                "callback-$name-min" to _min,
                "callback-$name-avg" to _avg,
                "callback-$name-max" to _max,
                "callback-$name-sum" to _sum,
                "callback-$name-limit" to limit,
                "callback-$name-warn" to _warn,
                "callback-$name-threads" to threads,
                "callback-$name-request-id" to requestId,
        )
        if (finished) cachedMap = map
        return map
    }

    override fun immutable(): Boolean
        = finished

    override fun <T> writeTo(builder: OutputBuilder<T>, alternate: Boolean, index: Int?): OutputBuilder<T>
        = formatter.fillBuilder(builder, this, alternate, index)

    /**
     * While unfinished the line is rebuilt on each read because the totals can still change.
     */
    private val summary: String
        get() = if (finished) summaryLazy.value else formatter.formatLine(this)

    private val json: String
        get() = jsonLazy.value

    override fun iterator(): Iterator<CallbackRecord>
        = (callbacks ?: emptyList()).iterator()

    /**
     * Returns this, so a caller can finish the object and hand it on as read-only CallbackStats in
     * one expression.
     */
    fun finish(): CallbackStats {
        finished = true
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T {
        return when (type.delegate()) {
            // STRING gives the full formatLine summary, while its alternate form and SHORT_STRING
            // give the compact describe text.
            OutputTypes.STRING -> if (!alternate) summary else formatter.describe(this)
            OutputTypes.SHORT_STRING -> formatter.describe(this)
            OutputTypes.JSON -> {
                // The cached JSON was built with alternate false and the default type. It is used
                // only for finished, non-alternate, non-localised requests, and every other case
                // re-renders.
                if (alternate) formatter.toJson(this, type as OutputType<String>, alternate)
                else if (!finished) formatter.toJson(this, type as OutputType<String>, alternate)
                else if (type !is LocalisedOutputType<T>) json
                else formatter.toJson(this, type as OutputType<String>, alternate)
            }
            OutputTypes.CSV -> formatter.toCsv(this, type as OutputType<String>, alternate, index)
            OutputTypes.BUNDLE -> {
                formatter.toBundle(this, type as OutputType<PersistableBundle>, alternate)
            }
            else -> type.buildOutput(this, alternate, index, logLevel, tag)
        } as T
    }

    override fun toString(): String
        = summary

    /* Builder */

    private class StatsFormatter {

        /**
         * All the builder-based formats (CSV, bundle and JSON) share this field order. The main
         * entry is added only when the main thread's id is among the recorded threads, and final
         * only when the stats are finished.
         */
        fun <T> fillBuilder(builder: OutputBuilder<T>, stats: CallbackStatistics, alternate: Boolean, index: Int?): OutputBuilder<T> {
            return builder
                .put("name", stats.name)
                .put("count", stats.count)
                .put("min", stats.min)
                .put("max", stats.max)
                .put("avg", stats.avg)
                .put("sum", stats.sum)
                .put("warn", stats.warn)
                .put("limit", stats.limit)
                .put("threads", stats.threads, alternate = alternate)
                .putIf("main", MainScheduler.mainThreadId, condition = stats.threads::contains)
                .put("requestId", stats.requestIdentifier, ifNull = false)
                .put("callbacks", stats.callbacks, ifNull = false, alternate = alternate)
                .putIf("final", stats.finished, condition = { it })
        }

        /**
         * Example: unfinished "connect" with no request id, warn 1, count 3, min 10, avg 30.0, max
         * 50 and sum 90 gives connect*=1/3:10<=30.0<=50<=90. The asterisk marks stats that are
         * still open.
         */
        fun describe(stats: CallbackStatistics): String {
            val requestId = stats.requestIdentifier
            val name = stats.name
            return (if (requestId == null) "" else "$requestId:")
                    .plus(if (stats.finished) name else "$name*")
                    .plus("=${stats.warn}/${stats.count}:${stats.min}<=${stats.avg}<=${stats.max}<=${stats.sum}")
        }

        fun formatLine(stats: CallbackStatistics): String {
            val name = if (stats.finished) stats.name else "${stats.name}*"
            val count = "${stats.warn}/${stats.count}"
            val time = "${stats.min}<=${stats.avg}<=${stats.max}<=${stats.sum}"
            // Hands off to the Named describe extension with the grouped fields, and passes
            // whether any warning was counted.
            return stats.describe(
                    name,
                    arrayOf<Any?>(stats.requestIdentifier, count, time, stats.limit, stats.threads, stats.callbacks),
                    stats.warn > 0)
        }

        fun toCsv(stats: CallbackStatistics, type: OutputType<String>, alternate: Boolean, index: Int?): String
                = fillBuilder(CsvWriter(type, index), stats, alternate, index).build()

        fun toBundle(stats: CallbackStatistics, type: OutputType<PersistableBundle>, alternate: Boolean): PersistableBundle {
            return fillBuilder(BundleOutput(type), stats, alternate, null).build()
        }

        fun toJson(stats: CallbackStatistics, type: OutputType<String>, alternate: Boolean)
                = fillBuilder(JsonWriter(type), stats, alternate, null).build()
    }

    companion object {

        /**
         * One stateless formatter is shared by every instance, which is why each method takes the
         * stats object as a parameter.
         */
        private val formatter: StatsFormatter = StatsFormatter()
    }

}
