/*
 * Counts how often one failure code is recorded, keeping bounded, age-pruned lists of recording
 * times overall and per detailed code, and renders them into several output forms. record() is the
 * writer: under the shared lock it prepends the current time to the detailed code's list and to
 * the overall list, then updates lastRecorded and total. computeStats reads the overall list under
 * the same lock to get the latest recording and an average gap. Every structured format goes
 * through fillBuilder, which asks computeStats for the last hour and copies the lists under the
 * lock before writing them.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.Outcome
import io.renbeza.client.delegate
import android.os.PersistableBundle
import io.renbeza.client.Failures
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.meta.process.ServerClock
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/** Epoch milliseconds. */
internal typealias Time = Long

/** Utility object to record API code usage statistics. */
internal class CodeUsageStats(

    /** The creation time in milliseconds since Unix. */
    val created: Time,

    /** The outcome code. */
    val code: FailureCode

) : OutputConverter {

    /** The last recording time in milliseconds since Unix. */
    @Volatile
    var lastRecorded: Time = created
        /**
         * Starts at the creation time, so it holds a value even before any recording; only
         * record() changes it.
         */
        private set

    /** The total number of recordings regardless of recording intervals. */
    @Volatile
    var total: Int = 0
        /**
         * Counts every record() call and is never pruned, unlike recordingCount.
         */
        private set

    /** The number of recordings to the code, most recent first. */
    val recordingCount: Int
        get() = recordings.size

    /**
     * Guards both recording collections; the volatile fields are also written inside it but are
     * read without it.
     */
    private val lock: Any = Any()
    private val recordings = LinkedList<Time>()
    /**
     * Keyed by the nullable detailed code in insertion order; each list is pruned to fewer than
     * eight entries.
     */
    private val detailedRecordings = LinkedHashMap<FailureCode?, LinkedList<Time>>(4)

    /** Adds [time] first, then drops entries beyond [count] or older than four hours. */
    fun addRecording(time: Time, recordings: LinkedList<Time>, count: Int = 32): LinkedList<Time> {
        // Newest goes first, so the oldest entry sits at the tail, where both the size and age
        // pruning remove from.
        recordings.addFirst(time)
        val now = System.currentTimeMillis()
        val past = now - 14_400_000L // 4 hours
        // The loop runs while size >= count, so at most count - 1 entries stay: with count 32,
        // adding a 32nd entry drops one, leaving 31. An empty list compares now with past and
        // stops.
        while (recordings.size >= count || (recordings.peekLast()?:now) < past) {
            recordings.removeLast()
        }
        return recordings
    }

    /**
     * Returns the last recording time if within [duration], the average interval between the recordings
     * walked back to [duration] (or [Long.MAX_VALUE] if none) and the number of recordings walked.
     */
    fun computeStats(duration: Long = 30, unit: TimeUnit = TimeUnit.MINUTES): Triple<Long?, Long, Int> {
        // The walk goes newest to oldest, and each gap is measured from the previous time, with
        // the first gap measured from now.
        var millis = System.currentTimeMillis()
        val threshold = millis - TimeUnit.MILLISECONDS.convert(duration, unit)
        val deltas = lastRecorded
        var totalDelta = 0L
        var count = 0
        // The first entry older than the threshold is still counted before the loop breaks.
        // Example: now 100, threshold 50, times 90, 70, 40 give gaps 10, 20, 30, so the average is
        // 20 and the count is 3.
        synchronized(lock) {
            for (time in recordings) {
                totalDelta += millis - time
                millis = time
                count++
                if (time < threshold) break
            }
        }
        // The first value is null when lastRecorded is older than the window.
        return Triple(
            if (deltas < threshold) null else deltas,
            if (count == 0) Long.MAX_VALUE else totalDelta / count,
            count
        )
    }

    /** Records the specified [detailedCode]. */
    fun record(detailedCode: FailureCode?) {
        val time = System.currentTimeMillis()
        synchronized(lock) {
            // The detailed list uses a limit of 8, and the overall list uses the default of 32.
            addRecording(time, detailedRecordings.getOrPut(detailedCode) { LinkedList() }, 8)
            addRecording(time, recordings)
            lastRecorded = time
            total += 1
        }
    }

    override fun <T> writeTo(builder: OutputBuilder<T>, alternate: Boolean, index: Int?): OutputBuilder<T> {
        return fillBuilder(builder, this, alternate, index)
    }

    override fun immutable(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T = when (type.delegate()) {
        OutputTypes.STRING -> toFullString(this, alternate)
        OutputTypes.SHORT_STRING -> toShortString(this)
        OutputTypes.JSON -> toJson(this, type as OutputType<String>, alternate)
        OutputTypes.CSV -> toCsv(this, type as OutputType<String>, alternate, index)
        OutputTypes.BUNDLE -> toBundle(this, type as OutputType<PersistableBundle>, alternate)
        else -> type.buildOutput(this, alternate, index, logLevel, tag)
    } as T

    /**
     * Equality and the hash depend only on the code, so two instances with different histories
     * still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CodeUsageStats) return false
        if (other === this) return true
        return code == other.code
    }

    override fun hashCode(): Int = code.hashCode()

    override fun toString(): String = toShortString(this)

    companion object CodeUsageFormat {

        // Formats

        private fun toFullString(stat: CodeUsageStats, alternate: Boolean): String {
            return if (alternate) toShortString(stat) else with(stat) {
                synchronized(lock) { describeArgs(code, created, lastRecorded, recordingCount, total, recordings, detailedRecordings) }
            }
        }

        private fun toShortString(stat: CodeUsageStats): String {
            return synchronized(stat.lock) { "${stat.code} = ${stat.recordingCount}/${stat.total} => ${stat.detailedRecordings}" }
        }

        private fun toJson(stat: CodeUsageStats, type: OutputType<String>, alternate: Boolean): String {
            return fillBuilder(JsonWriter(type), stat, alternate).build()
        }

        private fun toCsv(stat: CodeUsageStats, type: OutputType<String>, alternate: Boolean, index: Int?): String {
            return fillBuilder(CsvWriter(type, index), stat, alternate, index).build()
        }

        private fun toBundle(stat: CodeUsageStats, type: OutputType<PersistableBundle>, alternate: Boolean): PersistableBundle {
            return fillBuilder(BundleOutput(type), stat, alternate).build()
        }

        // Passing 60 to computeStats with its default unit gives a one-hour window.
        private fun <T> fillBuilder(builder: OutputBuilder<T>, stat: CodeUsageStats, alternate: Boolean, index: Int? = null): OutputBuilder<T> = with(stat) {
            val (_, frequencyLastHour, countLastHour) = computeStats(60)
            builder
                .put("code", code)
                .putIf("codeName", Failures.describeCode(code)) { code.isLocal && it != code.toString() }
                .put("count", recordingCount)
                .put("total", total)
                .put("created", Date(created), alternate = alternate)
                .put("recorded", Date(lastRecorded), alternate = alternate)
                .put("frequencyLastHour", frequencyLastHour)
                .put("countLastHour", countLastHour)
                .put("recordings", synchronized(lock) { recordings.map { Date(it) } }, alternate = alternate)
            // The map is copied to plain lists under the lock, so the per-code builders run
            // without holding it. Each entry starts from builder.copy().
            builder.put("detailedCodes", synchronized(lock) { detailedRecordings.map { (k, v) -> k to v.toList() } }.map { (detailedCode, recordings) ->
                val detailedBuilder = builder.copy()
                    .put("detailedCode", detailedCode)
                if (detailedCode != null) {
                    // A name is added only for a local detailed code whose description differs
                    // from its plain string form.
                    detailedBuilder.putIf("detailedCodeName", FailureCodes.describe(code.code, detailedCode.code)) { detailedCode.isLocal && it != detailedCode.toString() }
                }
                detailedBuilder.put("recordings", recordings.map { Date(it) }, alternate = alternate)
            }, alternate = alternate)
        }
    }
}
