/*
 * Defines bit flags for client capabilities and helpers for nullable ClientCapabilities snapshots:
 * a staleness test, flag lookups, a merge, and the choice of a store-country locale. The merge
 * picks each flagged collection from the incoming or the cached snapshot and clears bits in a copy
 * of the cached flags. It then derives the default scheme, currency and locale from the resolved
 * store. supportedLocale builds on countryLocale to decide which locale, if any, the merge adds.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.acquirer.RenbezaAcquirer
import io.renbeza.client.Action
import io.renbeza.client.ClientCompatibility
import io.renbeza.client.Privilege
import io.renbeza.client.domain.Aid
import io.renbeza.client.domain.Country
import io.renbeza.client.domain.PaymentServiceProvider
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.TippingVariant
import io.renbeza.client.meta.acquirer.StoreImpl
import io.renbeza.client.meta.protocol.ProtocolVersion
import java.util.Currency
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Each flag is a single distinct bit, so flags combine with or: a value of 9 holds PRIVILEGES_FLAG
 * (1) and SCHEMES_FLAG (8).
 */
const val PRIVILEGES_FLAG = 1 shl 0

const val AIDS_FLAG = 1 shl 1

const val LOCALES_FLAG = 1 shl 2

const val SCHEMES_FLAG = 1 shl 3

const val CURRENCIES_FLAG = 1 shl 4

const val TIPPING_VARIANTS_FLAG = 1 shl 5

const val INT_CODES_FLAG = 1 shl 6

const val COMPATIBILITIES_FLAG = 1 shl 7

const val COUNTRY_LOCALE_FLAG = 1 shl 8

internal val ClientCapabilities?.isStale: Boolean
    get() {
        // A missing snapshot counts as stale. A present one is reused only while ready,
        // unrestricted and no older than 900000 ms (15 minutes).
        if (this == null) return true
        if (readiness.ready != true)
            return true // check cached readiness
        if (!unrestricted)
            return true // check cached privilege state
        if (System.currentTimeMillis() - timestamp > 15 * 60_000L)
            return true // check cached ones after a certain time
        return false
    }

internal fun ClientCapabilities?.hasCapability(capability: Int): Boolean {
    // With no snapshot, every capability is reported as present, so callers do not skip actions
    // before capabilities arrive.
    return this?.hasCapability(capability) ?: true // support unknown
}

internal fun ClientCapabilities?.lacksCapability(capability: Int): Boolean {
    return !hasCapability(capability)
}

internal fun ClientCapabilities?.mergeCapabilities(capabilities: ClientCapabilities?): ClientCapabilities? {
    if (this == null) return capabilities
    if (capabilities == null) return this

    // Called with the incoming snapshot first and the cached one second. If both have the flag,
    // the cached value wins; if only the incoming one has it, the incoming value is used. If the
    // incoming one lacks it, its value is still returned but the bit is cleared. Since flags start
    // from the cached bits and are only ever cleared, a bit set only in the incoming snapshot
    // stays unset.
    fun <T> selectCapability(
        first: ClientCapabilities,
        second: ClientCapabilities,
        flags: Ref.IntRef,
        flag: Int,
        selector: (ClientCapabilities) -> T
    ): T {
        var candidate = first
        if (candidate.hasCapability(flag)) {
            if (second.hasCapability(flag))
                candidate = second
            // else use candidate first
        } else flags.element = flags.element and flag.inv()
        return selector(candidate)
    }

    val old = this
    val flags: Ref.IntRef = Ref.IntRef().apply { element = old.capabilityFlags }
    val privileges: Set<Privilege> =
        selectCapability(capabilities, old, flags, PRIVILEGES_FLAG) { it.privileges }
    val aids: Collection<Aid> =
        selectCapability(capabilities, old, flags, AIDS_FLAG) { it.supportedApplicationIds.values }
    val schemes: Set<Scheme> =
        selectCapability(capabilities, old, flags, SCHEMES_FLAG) { it.supportedSchemes }
    val locales: Set<Locale> =
        selectCapability(capabilities, old, flags, LOCALES_FLAG) { it.supportedLocales }
    val textIntCodes: Set<Int> = selectCapability(capabilities, old, flags, INT_CODES_FLAG) {
        it.supportedLocalisedTextIds
    }
    val currencies: Set<Currency> =
        selectCapability(capabilities, old, flags, CURRENCIES_FLAG) { it.supportedCurrencies }
    val tippingVariants: Set<TippingVariant> =
        selectCapability(capabilities, old, flags, TIPPING_VARIANTS_FLAG) {
            it.supportedTippingVariants
        }
    val compatibilities: Map<Class<out Action<*>>, ClientCompatibility> =
        selectCapability(capabilities, old, flags, COMPATIBILITIES_FLAG) { it.supportedActions }

    val defaultScheme: Scheme? = capabilities.defaultScheme ?: old.defaultScheme
    // The default scheme survives only if it is among the merged schemes; otherwise it becomes
    // null.
    val scheme: Scheme? = schemes.find { it == defaultScheme }

    // The incoming store is preferred. The country-locale bit is cleared only when that store is
    // used and the incoming snapshot lacks the flag; falling back to the cached store leaves the
    // bit as cached.
    val storeRef: StoreImpl? = capabilities.store?.also {
        if (!capabilities.hasCapability(COUNTRY_LOCALE_FLAG)) {
            flags.element = flags.element and COUNTRY_LOCALE_FLAG.inv()
        }
    } ?: old.store
    val defaultCurrency: Currency? = storeRef?.country?.currency()
    val defaultLocale: Locale? = storeRef.supportedLocale(locales)

    // Identity and protocol fields always come from the incoming snapshot, while nullable state
    // falls back to cached values.
    val client: RenbezaClient = capabilities.client
    val capabilitiesId: String = capabilities.capabilitiesId
    val protocol: ProtocolVersion = capabilities.protocol
    val descriptorInfo: DescriptorInfo = capabilities.descriptorInfo
    val authenticated: Boolean? = capabilities.authenticated ?: old.authenticated
    val locked: Boolean? = capabilities.locked ?: old.locked
    val acquirer: RenbezaAcquirer = capabilities.acquirer
    val paymentServiceProvider: PaymentServiceProvider? = (capabilities.paymentServiceProvider
        ?: old.paymentServiceProvider)
    val terminalId: String? = capabilities.terminalId ?: old.terminalId
    val cancellationInterval: Long = capabilities.cancellationInterval
    val capabilityFlags = flags.element

    val mergedLocales = defaultLocale?.let(locales::plus) ?: locales
    // The store country's currency is appended only when it is not already listed.
    val mergedCurrencies = defaultCurrency?.takeIf { it !in currencies }?.let(currencies::plus) ?: currencies

    val new = ClientCapabilities(
        client,
        capabilitiesId,
        protocol,
        descriptorInfo,
        authenticated,
        locked,
        acquirer,
        paymentServiceProvider,
        terminalId,
        storeRef,
        cancellationInterval,
        capabilityFlags,
        privileges,
        aids,
        scheme,
        schemes,
        mergedLocales,
        mergedCurrencies,
        tippingVariants,
        textIntCodes,
        compatibilities,
    )

    // The receiver instance itself is returned when the merge produced an equal value.
    return if (new != this) new else this
}

internal val StoreImpl?.countryLocale: Locale?
    get() {
        val tag = this ?: return null
        val locale = tag.country?.locale() ?: return null
        // "und" is the BCP 47 tag for an undetermined language, so such locales are treated as
        // having no usable language.
        if (locale.language.isNullOrBlank() || locale.language == "und") return null
        return locale
    }

internal fun StoreImpl?.supportedLocale(supportedLocales: Collection<Locale>): Locale? {
    var defaultLocale = countryLocale ?: return null
    val supportedLanguageTags = supportedLocales.map(Locale::getLanguage)
    // If the country's language is unsupported, try the country's "en" locale; if Country cannot
    // resolve one, use plain Locale.ENGLISH.
    if (defaultLocale.language !in supportedLanguageTags) {
        if (Country[defaultLocale]?.locale("en")?.also { defaultLocale = it } == null)
            defaultLocale = Locale.ENGLISH
    }
    // Returns null when the candidate is already supported, so the merge only ever adds a locale
    // that is missing.
    if (defaultLocale in supportedLocales)
        return null
    return defaultLocale
}
