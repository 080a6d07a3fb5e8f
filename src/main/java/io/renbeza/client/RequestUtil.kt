package io.renbeza.client

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Time since the client's last update from the Renbeza app, as seen while handling this request.
 */
@JvmOverloads
fun Request.sinceLastUpdate(unit: TimeUnit = TimeUnit.MILLISECONDS): Long? = manager.client.clientManager.sinceLastUpdate(unit)

internal object RequestUtil {

    /**
     * Upper-cases the first character of [text] in the given [locale].
     */
    fun capitalize(text: String, locale: Locale): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
}
