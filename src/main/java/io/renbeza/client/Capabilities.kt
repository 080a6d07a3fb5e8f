/*
 * Declares what the target supports, who it is and whether it is ready, as read-only properties
 * and lookups. The two-argument get operators return the given fallback whenever the matching
 * one-argument lookup yields null.
 */
package io.renbeza.client

import io.renbeza.client.domain.Acquirer
import io.renbeza.client.domain.Aid
import io.renbeza.client.domain.PaymentServiceProvider
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Store
import io.renbeza.client.domain.TippingVariant
import java.util.Currency
import java.util.Locale

/**
 * Capabilities of the target: supported actions, schemes, currencies, locales and related settings.
 */
public interface Capabilities : Output
{

    public val compatibility: ClientCompatibility


    public val descriptor: Descriptor


    public val terminalId: String?


    val supportedActions : Map<Class<out Action<*>>, ClientCompatibility>

    /**
     * Supported application ids, keyed by their id.
     */
    val supportedApplicationIds : Map<String, Aid>

    val supportedLocales: Set<Locale>

    val supportedLocalisedTextIds: Set<Int>

    val supportedSchemes: Set<Scheme>

    val supportedCurrencies: Set<Currency>

    val supportedTippingVariants : Set<TippingVariant>


    val defaultScheme: Scheme?


    val acquirer: Acquirer

    val store:    Store?


    val paymentServiceProvider : PaymentServiceProvider?


    @Deprecated("As of 1.5.4, use Readiness.authenticated", ReplaceWith("readiness.authenticated"))
    val authenticated : Boolean?


    @Deprecated("As of 1.5.4, use Readiness.locked", ReplaceWith("readiness.locked"))
    val locked : Boolean?


    fun get(aid: String?): Aid?

    operator fun get(aid: String?, fallback: Aid?) = get(aid) ?: fallback


    /**
     * Returns the [Scheme] identified by [schemeId], or `null` if there is none.
     */
    fun get(schemeId: Int?): Scheme?


    operator fun get(schemeId: Int?, fallback: Scheme?): Scheme?
        = get(schemeId)  ?: fallback


    val cancellationInterval: Long


    // Derived rather than stored: it reads targetApp.target by default, so implementations only
    // have to supply targetApp.
    val target: RenbezaTarget get() = targetApp.target

    val targetApp: RenbezaTargetApp


    val privileges: Set<Privilege>


    // Lets callers write `privilege in capabilities`; a null argument is accepted, and its outcome
    // is left to the implementation.
    operator fun contains(privilege: Privilege?): Boolean


    operator fun contains(action: Class<out Action<*>>?): Boolean


    val readiness : Readiness


    // Both Output members are redeclared without defaults, so every implementation must supply
    // them.
    override fun immutable(): Boolean


    override fun <T> toOutput(
        type: OutputType<T>,
        alternate: Boolean,
        index: Int?,
        logLevel: Int?,
        tag: String?
    )
    : T

}
