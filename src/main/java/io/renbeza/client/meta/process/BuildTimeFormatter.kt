package io.renbeza.client.meta.process

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Formats build times in UTC, e.g. "2025-03-10 10:27". */
object BuildTimeFormatter {

    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun format(time: Long): String = synchronized(format) { format.format(Date(time)) }
}
