/*
 * Pairs a card token string with its payment service provider and compares tokens by provider and
 * token text. The caller can pick case-sensitive or case-insensitive comparison, and plain equals
 * uses the case-sensitive one.
 */
package io.renbeza.client.meta.acquirer

import io.renbeza.client.domain.CardToken
import io.renbeza.client.domain.PaymentServiceProvider
import java.util.Locale

class CardTokenImpl internal constructor(override val token: String,
        internal val providerInfo: PaymentServiceProviderImpl
) : CardToken {

    override val provider: PaymentServiceProvider
        get() = providerInfo

    override fun equals(other: Any?): Boolean {
        return equals(other, false)
    }

    override fun equals(other: Any?, ignoreCase: Boolean): Boolean {
        if (other !is CardTokenImpl) {
            return false
        } else if (this === other) {
            return true
        }
        // Providers compare by id, so with ignoreCase true, "abc" and "ABC" under the same
        // provider id are equal.
        return provider == other.provider && token.equals(other.token, ignoreCase)
    }

    /**
     * Hashing the Locale.US lowercase form gives tokens equal under either equals overload the
     * same hash.
     */
    override fun hashCode(): Int = token.lowercase(Locale.US).hashCode()

    override fun toString(): String = "$token:$providerInfo"

}
