package io.renbeza.client.meta.core

import io.renbeza.client.meta.acquirer.StoreImpl
import io.renbeza.client.meta.dispatch.RenbezaClient
import java.util.Locale

internal object ClientSupport {

    /** Requests are sent enabled while the client is not disposed. */
    fun isEnabled(client: RenbezaClient) = !client.isDisposed

    /** The locale of the merchant's country, when the session's locales lack it. */
    fun preferredLocale(merchant: StoreImpl?, locales: List<Locale>): Locale? =
        merchant?.country?.locale()?.takeIf { it !in locales }
}
