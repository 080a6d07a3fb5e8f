/*
 * Shared logging helpers: log sends internal diagnostics to the default LeveledLogger, using
 * fallback text for a null tag or message. convertValue runs a Formatter and turns its failures
 * into logged diagnostics, and formatTimestamp renders epoch milliseconds as UTC text.
 */
package io.renbeza.client.meta.logging2

import io.renbeza.client.meta.logging.Formatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object LogUtil {

    const val NULL_TEXT = "null"

    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).also {
        it.timeZone = TimeZone.getTimeZone("UTC")
    }

    fun log(tag: String?, msg: String?, t: Throwable?, type: Int = 2, args: Array<*>? = null) {
        val log = LeveledLogger.default()
        // Null arguments become "null" text; a null args array is passed on as null.
        log.log(type, tag ?: "renbeza", msg ?: NULL_TEXT, t, args?.map { it ?: NULL_TEXT }?.toTypedArray())
    }

    fun convert(formatter: Formatter, locale: Locale, leveler: Leveler, value: Any?, level: Int, tag: String?, withNewline: Boolean, index: Int?): String? {
        return formatter.convertValue(locale, leveler, value, level, tag, withNewline, index)
    }

    fun formatTimestamp(time: Long): String {
        // SimpleDateFormat is not thread-safe, so formatting holds the instance's lock.
        return synchronized(dateFormat) {
            dateFormat.format(Date(time))
        }
    }

    fun Formatter.convertValue(locale: Locale, leveler: Leveler, value: Any?, level: Int, tag: String?, alternate: Boolean, index: Int?): String? {
        var text: String? = null
        // A null value, or a format call that throws, yields null; a throw is logged at type 1
        // with the value as its only argument.
        if (value != null) {
            try {
                // normal conversion
                text = format(locale, leveler, level, tag ?: "", value, alternate, index)
            } catch (e: Throwable) {
                log(tag, "Conversion error: $this", e, 1, arrayOf(value))
            }
        }
        return text
    }
}
