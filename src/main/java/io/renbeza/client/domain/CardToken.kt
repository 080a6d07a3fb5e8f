package io.renbeza.client.domain

import io.renbeza.client.meta.ShortLived

/**
 * Tokenized card data.
 *
 * **Declaration:**
 *
 * ```
 * @ShortLived
 * interface CardToken { ... }
 * ```
 */
@ShortLived
interface CardToken {

    /** The payment service provider used for this token. */
    val provider: PaymentServiceProvider

    /**
     * Delegates to provider, so implementations only supply provider while old callers keep
     * working.
     */
    @Deprecated("As of 1.5.6, use provider", ReplaceWith("provider"))
    val paymentServiceProvider: PaymentServiceProvider
        get() = provider

    /** Tokenized card data, a string representation of the tokenized card. */
    val token: String

    /**
     * Redeclared abstract so every implementation must supply its own equals and hashCode.
     */
    override fun equals(other: Any?): Boolean

    /** Equality check, optionally ignoring case. */
    fun equals(other: Any?, ignoreCase: Boolean): Boolean

    override fun hashCode(): Int

}
