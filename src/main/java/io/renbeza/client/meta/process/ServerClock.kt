package io.renbeza.client.meta.process

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * An immutable time reference to server time and a concurrent device time.
 */
class ServerClock(
    /** The raw server time, as received from the server. */
    val rawServerTime: String,
    /** The server time (in epoch millis). */
    val serverTime: Long,
    /** The device time (in epoch millis). */
    val deviceTime: Long
) {

    /**
     * The device time is read at construction, so it should happen right when the server time is
     * received for the skew to be accurate.
     */
    constructor(rawServerTime: String, serverTime: Long) : this(
        rawServerTime,
        serverTime,
        System.currentTimeMillis()
    )

    /** Returns amount of millis elapsed from [deviceTime] until the given [time], never negative. */
    fun elapsedMillis(time: Long = System.currentTimeMillis()): Long {
        return (time - deviceTime).coerceAtLeast(0)
    }

    /* Returns skew between server and device time. Zero if uninitialized. */
    fun skewIn(unit: TimeUnit = TimeUnit.MILLISECONDS): Long {
        // A server time of 0 means uninitialized. Skew is positive when the server is ahead, e.g.
        // server 10000 and device 7000 give 3000 ms, or 3 in seconds because convert truncates.
        return if (serverTime == 0L) 0L
        else unit.convert(
            serverTime - deviceTime,
            TimeUnit.MILLISECONDS
        )
    }

    /** Returns Server time of the given device [time]. */
    fun toServerTime(time: Long = System.currentTimeMillis()): Long {
        return if (serverTime == 0L) time
        else {
            // For example, server 10000, device 7000 and time 7500 give 10500. Times before
            // deviceTime map to serverTime because the elapsed time never goes negative.
            elapsedMillis(time) + serverTime
        }
    }

    /** Returns an ISO formatted UTC date for given epoch time in millis. */
    companion object DateFormatter {
        /**
         * Fixed to UTC so the literal 'Z' in the pattern is correct. SimpleDateFormat is not
         * thread-safe, so every use of this shared instance locks on it.
         */
        private val isoFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.US
        ).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        fun formatMillis(date: Long): String {
            return synchronized(isoFormat) {
                isoFormat.format(
                    Date(date)
                )
            }
        }

        fun formatDate(date: Date?): String? {
            return if (date == null) null else {
                formatMillis(date.time)
            }
        }
    }

    fun describe(unit: TimeUnit): String {
        var text = formatMillis(serverTime)
        // The raw value is appended only when it differs from the reformatted server time.
        if (text != rawServerTime) {
            text += " / $rawServerTime"
        }
        val skew = skewIn(unit)
        // Skew and device time are omitted when the skew rounds to zero in the given unit.
        if (skew != 0L) {
            val lower = unit.name.lowercase(Locale.US)
            text += " - skew: $skew $lower: ${formatMillis(deviceTime)}"
        }
        return text
    }

    /** Returns a new instance with the given device time. */
    fun withDeviceTime(deviceTime: Long): ServerClock {
        // Returns this same instance when the device time is unchanged.
        return if (deviceTime == this.deviceTime) this
        else {
            ServerClock(rawServerTime, serverTime, deviceTime)
        }
    }

    /**
     * Returns the default time zone on the current device.
     *
     * Note that this returns the time zone as of the time this method is called.
     * In environments where the default time zone is not fixed, subsequent calls of this method
     * may return different objects.
     */
    fun defaultTimeZone(): TimeZone {
        return TimeZone.getDefault()
    }

    /** Compares based on the raw server time. */
    override fun equals(other: Any?): Boolean {
        // Equality ignores serverTime and deviceTime, so results of withDeviceTime equal the
        // original. hashCode follows the same rule.
        return if (other !is ServerClock) false
        else if (other === this) true
        else rawServerTime == other.rawServerTime
    }

    override fun hashCode(): Int {
        return rawServerTime.hashCode()
    }

    override fun toString(): String {
        return describe(TimeUnit.SECONDS)
    }
}
