/*
 * Shares two UTC, US-locale SimpleDateFormat instances, date-only and millisecond timestamps with
 * literal Z, through getters that return the same objects.
 */
package io.renbeza.client.meta.intent

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateFormats {

    /**
     * Computed in Int arithmetic: 604,800,000 fits below Int.MAX_VALUE.
     */
    const val WEEK_MILLIS = 7 * 24 * 3600 * 1000

    private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private val DATE_TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    val dateFormat: SimpleDateFormat get() = DATE_FORMAT

    val dateTimeFormat: SimpleDateFormat get() = DATE_TIME_FORMAT

}
