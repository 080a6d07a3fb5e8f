package io.renbeza.client.meta.process

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Objects
import java.util.Queue
import java.util.concurrent.TimeUnit
import kotlin.math.sign

/**
 * Describes a value that might be known.
 */
abstract class PointInTime<out T> : Comparable<PointInTime<*>> {

    companion object {

        /**
         * A timed value that hasn't occurred at all.
         */
        private val notOccurred = TimedValue<Any?>(null, null)

        /**
         * Returns a timed value of the current system time.
         */
        fun now(): PointInTime<*> {
            return TimedValue(System.currentTimeMillis(), null)
        }

        /**
         * Returns a timed value of the given [value]. If the value is null, this method returns
         * [notOccurred]. Otherwise, this method returns a timed value without time.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> of(value: T? = null): PointInTime<T> {
            return when (value) {
                // Every null value shares the one notOccurred instance. The unchecked cast holds
                // because that instance has no payload of T.
                null -> notOccurred as PointInTime<T>
                else -> TimedValue(null, value)
            }
        }

        /**
         * Similar to [of], but this method forces a point in time to "now" regardless of the value being null.
         */
        fun <T> ofNow(value: T): PointInTime<T> {
            return TimedValue(System.currentTimeMillis(), value)
        }

        /**
         * Returns a timed value from the given [pointInTime].
         */
        fun <T> withTimeOf(value: T, pointInTime: PointInTime<*>): PointInTime<T> {
            // Only the time is copied. If the source has not occurred, the result has not occurred
            // either.
            return TimedValue(pointInTime.occurredMillis, value)
        }

        /**
         * Creates a new queue to hold subsequent points in time.
         */
        fun <T> newQueue(): Queue<T> {
            return LinkedList()
        }
    }

    /**
     * Time of occurrence.
     */
    abstract val occurredMillis: Long?

    /**
     * The payload; the timed value itself.
     */
    abstract val payload: T

    /**
     * Returns the value.
     */
    val value get() = payload

    /**
     * True if occurred.
     */
    val isOccurred inline get() = hasOccurred()

    /**
     * True if not occurred.
     */
    val isNotOccurred inline get() = !hasOccurred()

    /**
     * True if occurred.
     */
    fun hasOccurred() = occurredMillis != null

    /**
     * Compares by "occurred millis" value.
     */
    override fun compareTo(other: PointInTime<*>): Int {
        val a = occurredMillis
        val b = other.occurredMillis
        return when (a) {
            // A point without a time sorts before a point with one.
            null -> if (b == null) 0 else -1
            else -> when (b) {
                null -> 1
                else -> (a - b).sign
            }
        }
    }

    /**
     * Converts "occurred millis" value to the specified [unit].
     */
    fun toUnit(unit: TimeUnit): Long? {
        val t = occurredMillis
        return if (t == null) null else unit.convert(t, TimeUnit.MILLISECONDS)
    }

    /**
     * Formats the "occurred" time with the given [format].
     */
    fun format(format: SimpleDateFormat): String {
        val time = occurredMillis
        return if (time != null) {
            try {
                // Formatting errors become "??" and are not thrown to the caller.
                format.format(Date(time))
            } catch (cause: Exception) {
                "??"
            }
        } else {
            "not occurred"
        }
    }

    /**
     * Compares occurred value.
     */
    fun equalsValue(value: @UnsafeVariance T): Boolean {
        // A payload only matches once a time is set, so of(x).equalsValue(x) is false.
        return hasOccurred() && payload == value
    }

    /**
     * Evaluates the time difference between `this.occurredMillis - other.occurredMillis`. Null if either value is
     * null.
     */
    operator fun minus(other: PointInTime<*>): Long? {
        val a = occurredMillis
        val b = other.occurredMillis
        return when (a) {
            // The result is null unless both sides have a time.
            null -> null
            else -> when (b) {
                null -> null
                else -> a - b
            }
        }
    }

    /**
     * Evaluates time since this point in time occurred e.g. `now - occurredTime`, where `now` is the
     * [nowMillis] value. Returns null if not occurred.
     */
    fun timeSinceOccurred(unit: TimeUnit = TimeUnit.MILLISECONDS): Long? {
        // TimeUnit.convert truncates, so 1999 ms since occurrence in SECONDS gives 1.
        return occurredMillis?.let { unit.convert(nowMillis() - it, TimeUnit.MILLISECONDS) }
    }

    /**
     * Evaluates time since this point in time occurred e.g. `now - occurredTime`, where `now` is the
     * [nowMillis] value. Returns null if not occurred.
     */
    fun timeSinceOccurredMillis() = timeSinceOccurred()

    /**
     * Evaluates hash code from all internal values such as time and payload.
     */
    override fun hashCode(): Int {
        return Objects.hash(occurredMillis, payload)
    }

    /**
     * Compares the [occurredMillis] and the [payload]. See [equalsValue] to compare the value only.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PointInTime<*>) return false
        // Both the time, through compareTo, and the payload must match.
        return compareTo(other) == 0
                && payload == other.payload
    }

    /**
     * Returns the occurred time in millis, or "not occurred".
     */
    override fun toString(): String {
        val time = occurredMillis
        return if (time == null) "not occurred"
        else time.toString()
    }
}
