package io.renbeza.client.meta.process

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Options of CSV output: times are written as UTC ISO-8601 with milliseconds. */
object CsvOptions {

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun formatTime(time: Long): String = synchronized(timeFormat) { timeFormat.format(Date(time)) }
}
