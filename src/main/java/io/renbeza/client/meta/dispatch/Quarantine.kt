/*
 * Tracks failures per failure code and decides when the client enters a timed quarantine.
 * getOrCreateQuarantine updates per-code usage stats and may add 200 to a failure's severity when
 * attempts within a window are too frequent. It then passes the failure to recordFailure, which
 * stores failures of severity 200 or more as a chain of Attempt objects in an age-tracked cache.
 * attemptFor reads that cache: while the cache's age is below quarantineTime it builds a code-250
 * failure, and after that it resets the cache. The same shared state (stats map, attempt cache,
 * last failure time) is rendered as a string, JSON, CSV or bundle through the OutputConverter
 * methods.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.connect.toErrorResponse

import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.delegate
import io.renbeza.client.rootCause
import android.os.PersistableBundle

import io.renbeza.client.FailureException
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.Tier

import io.renbeza.client.meta.format.TaggedLogger
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.ServerClock
import io.renbeza.client.meta.process.ValueCache

import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Keeps failure statistics per code and quarantines repeated failures.
 */
internal object Quarantine : OutputConverter {

    /**
     * Per-code usage stats, created on first failure of a code and never removed here; read by
     * quarantineFor and written out as "failures".
     */
    private val quarantines = ConcurrentHashMap<FailureCode, CodeUsageStats>(16)
    /**
     * Holds the live quarantine Attempt chain together with its creation time and a count, which
     * attemptWith and quarantineUntil read back.
     */
    private val attempts = ValueCache<Attempt>()
    /**
     * Set on every getOrCreateQuarantine call, whether or not a quarantine follows.
     */
    private var lastFailureTime: Long? = null

    /**
     * Wraps the attempt's failure as an exception, passing null as the argument.
     */
    fun Attempt.asFailureException(): FailureException = failure.asFailureException(null)

    /**
     * Returns the current quarantine attempt as produced by [block], resetting the quarantine once [block] returns null.
     */
    internal fun attemptWith(block: (age: Long, attempt: Attempt?, count: Int) -> Attempt?): Attempt? = attempts.applyWithAge(TimeUnit.MINUTES) { cache, created, age, live, count ->

        val attempt = block(age, live, count)

        /* expired, remove it */
        if (attempt == null) {
            // Returning null from block means the quarantine period is over, so the cache is reset
            // before null is handed back to the caller.
            cache.reset(true)

            // currentSession is non-null only when a client is held and its stat log accepts level
            // 4.
            currentSession?.apply {

                logAt(4) { log.format("Quarantine enforced from %s lifted after %dm", ServerClock.formatMillis(created), age) }
            }
        }

        attempt
    }

    /**
     * Returns a quarantine [Attempt] holding a dummy [MetaFailure] while the quarantine period has not passed, else null.
     */
    internal fun attemptFor(detailedCode: Int) = attemptWith { age, live, count ->

        val quarantineTime = quarantineTime(count, TimeUnit.MINUTES)

        // Example: count 5 gives a 2-minute quarantine, so an age of 1 minute yields an attempt
        // and an age of 2 minutes yields null and lifts the quarantine.
        when {

            /* before expiration has passed, return a composition */
            age < quarantineTime -> {
                val lastFailure = live?.failure
                // Only a root cause that is itself a MetaFailure contributes its message, its
                // error response and its exception.
                val lastIncidentFailure = lastFailure.rootCause() as? MetaFailure
                var message = "quarantined for ${quarantineTime}m ($count)"
                if (lastIncidentFailure != null) {
                    val lastIncidentMessage = lastIncidentFailure.message
                    if (lastIncidentMessage != null) {
                        message += " - last failure: $lastIncidentMessage"
                    }
                }

                // The synthetic failure's severity is raised to at least 200. Its detailed code
                // falls back from the given code, to the last root cause's error response, to
                // createCode on the given code.
                val failure = MetaFailure(

                        /* quarantine code */
                        code = createCode(250),

                        /* either the provided detailed code, or one derived from the last failure */
                        detailedCode = createCodeOrNull(detailedCode) ?: lastIncidentFailure?.let { it.toErrorResponse() } ?: createCode(detailedCode),

                        origin = lastFailure?.origin ?: Tier.LOCAL,
                        severity = (lastFailure?.severity ?: 200).coerceAtLeast(200),
                        rawMessage = message,
                        throwable = lastIncidentFailure?.asFailureException()
                )

                // Capabilities are taken from the live chain first, and otherwise from the current
                // client's manager when they are ClientCapabilities.
                Attempt(failure, live?.resolveCapabilities() ?: currentTier?.clientManager()?.capabilities as? ClientCapabilities, live)
            }
            else -> null
        }
    }

    /**
     * Quarantine stats for the specified code.
     */
    internal fun quarantineFor(code: FailureCode) = quarantines[code]

    /* half the count in minutes, between 1 and 30 minutes */
    internal fun quarantineTime(count: Int, unit: TimeUnit = TimeUnit.MILLISECONDS): Long =
            unit.convert((count / 2).coerceAtLeast(1).coerceAtMost(30).toLong(), TimeUnit.MINUTES)

    /**
     * The end time is the cache creation time plus the quarantine length for its count, e.g.
     * created at T with count 4 gives T + 120000 ms.
     */
    internal fun quarantineUntil(): Long? = attempts.applyWithAge(TimeUnit.MILLISECONDS) { _, created, _, _, count ->

        quarantineTime(count, TimeUnit.MILLISECONDS) + created
    }

    /**
     * Null whenever ClientHolder holds no client, which also disables logging here.
     */
    internal val currentTier: RenbezaClient?
        get() = ClientHolder.clientInstance

    private val currentSession: TaggedLogger?
        get() = currentTier?.statLog()?.takeIf { it.log.isLoggable(4) }

    /* logs the message built by [message] if [level] is enabled */
    private inline fun TaggedLogger.logAt(level: Int, message: () -> Any?) {

        // The message lambda runs only when the level is loggable. A null result logs nothing, and
        // a LogEntry is logged as a structured entry.
        if (log.isLoggable(level)) {

            when (val entry = message()) {
                is LogEntry -> log.logEntry(log.tag, level, entry)
                null -> {
                }
                else -> log.logMessage(log.tag, level, entry)
            }
        }
    }

    /**
     * Only failures of severity 200 or more enter the attempt cache. Lower ones are returned
     * unchanged.
     */
    fun recordFailure(failure: MetaFailure, capabilities: ClientCapabilities?): MetaFailure {

        if (failure.severity >= 200) {

            val violationTime = attempts.updateWith(Attempt(failure, capabilities)) { live, fresh ->

                val quarantineChange = when {

                    // A code-250 failure, a local failure, or a live attempt with a non-local
                    // origin takes the first branch, which only fills missing capabilities down
                    // the live chain.
                    fresh?.failure?.code == 250 -> true

                    fresh?.failure?.origin?.local == true -> true

                    live?.failure?.origin?.local == false -> true

                    else -> false
                }

                when {
                    quarantineChange -> {

                        live?.propagateCapabilities(capabilities)

                        quarantineChange
                    }
                    else -> {

                        // Otherwise the new attempt is chained onto the live one, so
                        // resolveCapabilities on it reaches the older attempts first.
                        fresh?.cause = live

                        fresh?.propagateCapabilities(live?.resolveCapabilities() ?: capabilities)

                        false
                    }
                }
            }

            // A non-null result from updateWith triggers an error-level log with the quarantine
            // window and a JSON dump at level 5.
            if (violationTime != null) {

                currentSession?.apply {

                    logAt(6) { log.format("Quarantine enforced within [%s, %s]", ServerClock.formatMillis(violationTime), quarantineUntil()?.let { ServerClock.formatMillis(it) } ?: "?") }
                }

                currentSession?.logAt(5) { toOutput(OutputTypes.JSON) }
            }
        }

        return failure
    }

    fun getOrCreateQuarantine(failure: MetaFailure, internal: Boolean, time: Long = System.currentTimeMillis(), capabilities: ClientCapabilities?): CodeUsageStats {

        val exactCode = failure.codes.code

        /* passive stats update */
        lastFailureTime = time
        // getOrPut on the concurrent map creates the stats once per exact code, then records the
        // detailed code on every call.
        val stats = quarantines.getOrPut(exactCode) { CodeUsageStats(time, exactCode) }.apply {
            record(failure.codes.detailedCode)
        }

        /* only local failures or code 430 may result in a quarantine */
        if (!exactCode.origin.local && exactCode.code != 430) {
            // Non-local failures other than code 430 only update stats. They are never passed to
            // recordFailure.
            return stats
        }

        // Failures already at severity 200 or more skip the threshold check and go straight to
        // recordFailure.
        if (failure.severity < 200) {

            /* limits as (time window in minutes, max total time, max attempts) */
            val thresholds = when (exactCode.code) {

                10, 200 -> Triple(30L, 30_000L, 1)

                120 -> Triple(30L, 20_000L, 3)

                310, 315 -> Triple(15L, 10_000L, 5)

                320, 330 -> Triple(5L, 10_000L, 10)

                410 -> {

                    // Code 410 is limited only for non-internal calls whose root cause is
                    // non-local with detailed code 65. Otherwise the window is 0 and no check
                    // runs.
                    val rootCause = failure.rootCause()
                    when {
                        !internal && rootCause?.origin?.local == false && rootCause?.detailedCode == 65 -> Triple(10L, 20_000L, 4)
                        else -> Triple(0L, 0L, 0)
                    }
                }

                430 -> Triple(3L, 12_000L, 5)

                else -> Triple(0L, 0L, 0)
            }

            val (timeWindow, maxTime, maxAttempts) = thresholds

            /* check the limit for time and usage constraints */
            if (timeWindow > 0) {

                // Example for code 120: 4 attempts adding up to 15000 within the last 30 minutes
                // exceeds 3 attempts while staying under 20000, so severity rises by 200.
                val (_, totalTime, totalAttempts) = stats.computeStats(timeWindow, TimeUnit.MINUTES)

                val severity = when {
                    totalAttempts > maxAttempts && totalTime < maxTime -> 200
                    else -> 0
                }

                // The caller's failure object is changed in place, so the raised severity is
                // visible to recordFailure and to the caller.
                failure.severity += severity
            }
        }

        // Reached for local failures and code 430, whatever their severity. recordFailure itself
        // ignores those still below 200.
        recordFailure(failure, capabilities)

        return stats
    }

    /**
     * The exception's failure is cast to MetaFailure before recording, and the same exception is
     * returned.
     */
    fun recordException(exception: FailureException, capabilities: ClientCapabilities?) = exception.also { recordFailure(it.failure as MetaFailure, capabilities) }

    /**
     * Shared field layout for the bundle, CSV and JSON writers. "quarantinedUntil" and "failure"
     * are written with false as the third argument, unlike the other two fields.
     */
    fun <T> OutputBuilder<T>.describeInto(stats: Quarantine, alternate: Boolean, index: Int? = null): OutputBuilder<T> =
            put("recorded", lastFailureTime?.let { Date(it) }, alternate = alternate)
                    .put("quarantinedUntil", stats.quarantineUntil()?.let { Date(it) }, false, alternate)
                    .put("failure", attempts.payload?.failure, false, alternate)
                    .put("failures", quarantines, alternate = alternate)

    fun toBundle(stats: Quarantine, type: OutputType<PersistableBundle>, alternate: Boolean): PersistableBundle =
            BundleOutput(type).describeInto(stats, alternate).build()

    fun toCsv(stats: Quarantine, type: OutputType<String>, alternate: Boolean, index: Int?): String =
            CsvWriter(type, index).describeInto(stats, alternate, index).build()

    fun toJson(stats: Quarantine, type: OutputType<String>, alternate: Boolean): String =
            JsonWriter(type).describeInto(stats, alternate).build()

    /**
     * The alternate form delegates to describeShort. The full form passes whether a quarantine end
     * time exists as describeArgs's last argument.
     */
    fun describe(stats: Quarantine, alternate: Boolean): String {

        if (alternate) {
            return describeShort(stats)
        }

        val until = stats.quarantineUntil()
        val recordedDesc = lastFailureTime?.let { ServerClock.formatMillis(it) }
        val untilDesc = until?.let { ServerClock.formatMillis(it) }

        return describeArgs(this, arrayOf<Any?>(recordedDesc, untilDesc, attempts.payload, quarantines), until != null)
    }

    fun describeShort(stats: Quarantine): String {

        val recordedDesc = lastFailureTime?.let { ServerClock.formatMillis(it) }
        val untilDesc = quarantineUntil()?.let { ServerClock.formatMillis(it) }

        // Example: with only a recorded time R the result is "R - [codes]", with both times it is
        // "R: U - [codes]", and with neither it is just the key list.
        val prefix = when {
            recordedDesc != null && untilDesc == null -> "$recordedDesc - "
            recordedDesc != null -> "$recordedDesc: $untilDesc - "
            untilDesc != null -> "$untilDesc - "
            else -> ""
        }

        return prefix + quarantines.keys.toString()
    }

    override fun <T> writeTo(builder: OutputBuilder<T>, alternate: Boolean, index: Int?): OutputBuilder<T> = builder.describeInto(this, alternate, index)

    override fun immutable(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T {

        // The type's delegate picks the built-in renderer. Any other type builds its own output
        // from this object.
        val output: Any? = when (type.delegate()) {
            OutputTypes.STRING -> describe(this, alternate)
            OutputTypes.SHORT_STRING -> describeShort(this)
            OutputTypes.JSON -> toJson(this, type as OutputType<String>, alternate)
            OutputTypes.CSV -> toCsv(this, type as OutputType<String>, alternate, index)
            OutputTypes.BUNDLE -> toBundle(this, type as OutputType<PersistableBundle>, alternate)
            else -> type.buildOutput(this, alternate, index, logLevel, tag)
        }

        // The unchecked cast relies on each branch producing the type that the requested
        // OutputType declares.
        return output as T
    }

    override fun toString(): String = describe(this, false)

    /**
     * One recorded failure and its capabilities, linked through cause to the attempt that was live
     * when it was recorded.
     */
    class Attempt(

            val failure: MetaFailure,
            private var capabilities: ClientCapabilities?,
            var cause: Attempt? = null
    ) {

        // The deepest non-null capabilities in the cause chain win over this attempt's own.
        fun resolveCapabilities(): ClientCapabilities? = cause?.resolveCapabilities() ?: capabilities

        // Fills only missing capabilities and never overwrites existing ones, applying the same
        // value down the whole cause chain.
        fun propagateCapabilities(capabilities: ClientCapabilities?) {

            if (this.capabilities == null && capabilities != null) {

                this.capabilities = capabilities
            }

            cause?.propagateCapabilities(capabilities)
        }

        // Equality and hash depend only on the failure, ignoring capabilities and cause.
        override fun equals(other: Any?): Boolean {
            if (other !is Attempt) return false
            if (other === this) return true
            return failure == other.failure
        }

        override fun hashCode() = failure.hashCode()

        override fun toString(): String {

            return describeArgs(this, arrayOf<Any?>(failure, resolveCapabilities()), true)
        }
    }
}
