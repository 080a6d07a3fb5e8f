@file:JvmName("CapabilitiesUtil")

package io.renbeza.client

import io.renbeza.client.domain.Country
import io.renbeza.client.domain.Currencies
import io.renbeza.client.domain.Store
import java.util.Currency
import java.util.Locale

/**
 * Convenience method to forward readiness to given callback.
 *
 * @suppress
 */
fun forwardReadiness(callback: CallerCallback<Readiness>, capabilities: Capabilities?, failure: Failure?) {
    // When the connection failed, capabilities can be null and the callback then gets a null
    // readiness together with the failure.
    callback(capabilities?.readiness, failure)
}

/**
 * Convenience method to forward readiness to given callback.
 *
 * @suppress
 */
fun forwardReady(callback: CallerCallback<Boolean>, capabilities: Capabilities?, failure: Failure?) {
    // Forwards null rather than false when capabilities or their readiness are unknown.
    callback(capabilities.ready(), failure)
}

/**
 * Add to given [out] collection an identifier for each application supported by the device and return
 * the collection merely for convenience.
 */
fun <C : MutableCollection<String>> Capabilities?.cardApplicationIds(out: C): C {
    // Null capabilities leave the collection unchanged, so callers can always use the returned
    // collection.
    this?.also { out.addAll(it.supportedApplicationIds.keys) }
    return out
}

/**
 * Return all application identifiers that the device supports. This is more specific than
 * [cardNames] that is more user friendly and not necessarily unique.
 */
fun Capabilities?.cardApplicationIds():LinkedHashSet<String> = cardApplicationIds( LinkedHashSet() )

/**
 * If support matching the given [String] exists, return its user friendly name, otherwise return null.
 */
fun Capabilities?.cardName( aid: String ): String? = this?.get(aid)?.name

/**
 * Add to given [out] collection the name of each application supported by the device and return
 * the collection merely for convenience.
 */
fun <C : MutableCollection<String>> Capabilities?.cardNames(out: C): C {
    // Different applications can share a name. When a set is passed in, duplicates collapse and
    // the first-seen order is kept; a list keeps every occurrence.
    this?.supportedApplicationIds?.forEach { it.value.name?.let( out::add ) }
    return out
}

/**
 * Return unique user friendly names of all applications that the device supports.
 */
fun Capabilities?.cardNames(): LinkedHashSet<String> = cardNames( LinkedHashSet() )

/**
 * If support matching the given [String] exists, return its associated scheme, otherwise return null.
 */
fun Capabilities?.cardScheme( aid: String ): String? = this?.get( aid)?.scheme

/**
 * Add to given [out] collection the scheme of each application supported by the device and return
 * the collection merely for convenience. Note that two or more different cards can refer to the
 * same scheme. Applications without a scheme are skipped.
 */
fun <C : MutableCollection<String>> Capabilities?.cardSchemes(out: C): C {
    // Applications with no scheme add nothing, so the result can hold fewer entries than there are
    // applications.
    this?.supportedApplicationIds?.forEach { app -> app.value.scheme?.also { out.add(it) } }
    return out
}

/**
 * Return unique scheme names for all applications that the device supports. Note that two or more
 * different cards can refer to the same scheme. If you're interested in the application's identifier
 * itself and its name, use [cardApplicationIds] and [cardNames] instead.
 */
fun Capabilities?.cardSchemes(): LinkedHashSet<String> = cardSchemes( LinkedHashSet() )

/**
 * This Kotlin destructuring component method returns [Readiness.ready] value.
 */
operator fun Readiness.component1(): Boolean = ready

/**
 * This Kotlin destructuring component method returns [Readiness.authenticated] value.
 */
operator  fun Readiness.component2(): Boolean = authenticated

/**
 * This Kotlin destructuring component method returns [Readiness.configured] value.
 */
operator  fun Readiness.component3(): Boolean = configured

/**
 * This Kotlin destructuring component method returns [Readiness.quarantined] value.
 */
operator fun Readiness.component4(): Boolean = quarantined
/**
 * This Kotlin destructuring component method returns [Readiness.locked] value.
 */
operator fun Readiness.component5(): Boolean = locked

/**
 * This Kotlin destructuring component method returns [Readiness.created] value.
 */
operator fun Readiness.component6(): Long = created

/**
 * Returns `true` if this [Capabilities] contains given [privilege] or otherwise `false`.
 */
operator fun Capabilities?.contains(privilege: Privilege): Boolean = this?.contains(privilege) ?: false

/**
 * Returns `true` if this [Capabilities] supports the given [action] or otherwise `false`.
 */
operator fun Capabilities?.contains(action: Class<Action<*>>): Boolean = this?.contains( action ) ?: false

/**
 * Returns `true` if this [Capabilities] contains given [privilege] or otherwise `false`.
 */
operator fun Client?.contains(privilege: Privilege): Boolean = this?.clientManager.contains(privilege)

/**
 * Returns `true` if this [Capabilities] supports the given [action] or otherwise `false`.
 */
operator fun Client?.contains(action: Class<Action<*>>): Boolean = this?.clientManager.contains( action )

/**
 * Returns `true` if this [Capabilities] contains given [privilege] or otherwise `false`.
 */
operator fun ClientManager?.contains(privilege: Privilege): Boolean = this?.capabilities.contains(privilege)

/**
 * Returns `true` if this [Capabilities] supports the given [action] or otherwise `false`.
 */
operator fun ClientManager?.contains(action: Class<Action<*>>): Boolean = this?.capabilities.contains( action )

/**
 * Returns the currency for the given [code] if it is supported by the device associated with the
 * given [Capabilities], otherwise the currency of the given [default].
 *
 * @param [code] the ISO 4217 currency code, for instance 'USD'; may be null in which case the given [default] is used as fallback instead.
 * @param [default] the ISO 4217 currency code or currency to use as fallback, for instance 'EUR'.
 */
fun Capabilities?.currency( code: Any?, default: Any? ): Currency {
    // Yield the caller's default should the code be unknown or not supported.
    val currency = code?.let { Currencies.get(it) } ?: return  Currencies.of(checkNotNull(default))
    // Falls back to the default when there are no capabilities, the device lists no currencies, or
    // the requested currency is not among them.
    return this
        ?.supportedCurrencies
        ?.firstOrNull{ it == currency } ?: return Currencies.of(checkNotNull(default))
}

/**
 * Returns the ISO 4217 ([Currency]) associated with the [Capabilities.store]'s [Country] or if no store,
 * or country / currency is associated, `null` is returned.
 */
fun Capabilities?.defaultCurrency(): Currency? = this?.store?.country?.currency()

/**
 * Returns the ISO 4217 ([Currency]) associated with the [Capabilities.store]'s [Country] or if no store,
 * or country / currency is associated, the currency of [default] is given for a final fallback.
 */
fun Capabilities?.defaultCurrency(default: Any?): Currency? = defaultCurrency() ?: default?.let { Currencies.of( it) }

/**
 * Returns the ISO 639 ([Locale]) associated with the [Capabilities.store]'s [Country] or if no store,
 * country or language is associated, `null` is returned.
 */
fun Capabilities?.defaultLocale(): Locale? = this?.store?.country?.locale()?.takeIf{ !it.language.isNullOrBlank() }

/**
 * Returns the ISO 639 ([Locale]) associated with the [Capabilities.store]'s [Country] or if no store,
 * country or language is associated, the given [default] is returned.
 */
fun Capabilities?.defaultLocale( default: Locale?): Locale? = defaultLocale() ?: default

/**
 * Connects if need be and yields the [Readiness] state to the given [callback]. Please refer to
 * [Readiness] on how to take advantage of the attributes.
 */
fun Client.readiness( callback: CallerCallback<Readiness>) {
    clientManager.readiness(callback)
}

/**
 * Connects if need be and yields the [Readiness] state to the given [callback]. Please refer to
 * [Readiness] on how to take advantage of the attributes.
 */
fun ClientManager.readiness( callback: CallerCallback<Readiness> ) {
    // Connecting first means readiness reflects the capabilities of an established connection
    // rather than whatever was cached.
    connect { capabilities, failure -> forwardReadiness(callback, capabilities, failure) }
}

/**
 * This method is merely a shortcut to [Readiness].
 */
@Deprecated("As of 1.5.4, use Readiness?.ready", ReplaceWith("readiness?.ready"))
fun Capabilities?.ready() = this?.readiness?.ready

/**
 * Returns whether the client's current capabilities are ready, or `null` if unknown.
 */
@Deprecated( "As of 1.5.3, use Client.ready(CallerCallback) that will establish a connection if need be before testing if ready", ReplaceWith("ready { ready, failure -> }"))
fun Client?.ready() = this?.clientManager.ready()

/**
 * Returns whether the client's current capabilities are ready, or `null` if unknown.
 */
@Deprecated( "As of 1.5.3, use ClientManager.ready(CallerCallback) that will establish a connection if need be before testing if ready", ReplaceWith("ready { ready, failure -> }"))
fun ClientManager?.ready() = this?.capabilities.ready()

/**
 * This method will force the client to connect if need be and only then test if ready.
 */
@Deprecated( "As of 1.5.4, use Client.readiness(CallerCallback)", ReplaceWith("readiness { readiness, failure -> }"))
fun Client.ready( callback: CallerCallback<Boolean>) {
    clientManager.ready(callback)
}

/**
 * This method will force the client to connect if need be and only then test if ready.
 */
@Deprecated( "As of 1.5.4, use ClientManager.readiness(CallerCallback)", ReplaceWith("readiness { readiness, failure -> }"))
fun ClientManager.ready( callback: CallerCallback<Boolean> ) {
    // Same connect-then-forward order as readiness, reduced to the ready flag.
    connect { capabilities, failure -> forwardReady(callback, capabilities, failure) }
}

/**
 * Retrieve the support given capabilities have extended to the given [action]'s class and its
 * parent hierarchy.
 */
fun Capabilities.supportedAction( action: Action<*> ): ClientCompatibility {
    // Acquire the action's class. We initially assume full support.
    val actionClass = action::class.java
    // Support only ever goes down from here, so the starting value is the answer when nothing
    // matches.
    var support = ClientCompatibility.FULL
    // Iterate through each entry and downgrade support as we're reading more (parent) classes.
    for ( (supportedActionClass,clientCompatibility) in supportedActions ) {
        // If the class is not in the action class' hierarchy, continue to next entry.
        if ( !supportedActionClass.isAssignableFrom(actionClass) ) {
            // Entries for unrelated classes must not lower support, or one unsupported action type
            // would affect every other action.
            continue
        }
        // Always downgrade support should the client compatibility be of lesser value than what we
        // have arrived with so far.
        support = clientCompatibility.coerceAtMost(support)
        // We shall abort if we have reached none because this is the lowest grade of support.
        if ( support === ClientCompatibility.NONE ) break
    }
    // The result is the lowest compatibility among all entries whose class is the action's class
    // or one of its superclasses or interfaces. An action matching no entry stays FULL.
    return support
}

/**
 * Returns the client [supportedAction] compatibility for this request's action.
 */
fun Request.supportedAction(): ClientCompatibility = capabilities?.supportedAction(action) ?: ClientCompatibility.FULL

/**
 * Returns the client supported [Country] representation or an empty [Set] if none is known.
 */
fun Capabilities?.supportedCountries(): Set<Country> {
    // Locales with no matching Country are dropped. The set keeps one entry for a country that
    // appears in several locales, in first-seen order.
    return this?.supportedLocales?.mapNotNullTo(LinkedHashSet()) { Country[it] } ?: emptySet()
}

/**
 * Returns a map of supported language names or an empty [Map] if none are known. The key is either
 * the [Locale]'s string form (e.g "sv_SE" if [includeCountry] is `true`) or its ISO-639 language
 * code (e.g "sv" if [includeCountry] is `false`). The value is the human readable display text
 * for the key, rendered in that locale.
 *
 * @param [includeCountry] if `true` the map's key is the [Locale] or if `false`, the [Locale]'s language.
 */
@JvmOverloads
fun Capabilities?.supportedLanguageNames( includeCountry: Boolean = false ): Map<String, String> {
    // When includeCountry is false, locales sharing a language map to the same key, and the last
    // one iterated wins. The name is shown in the locale's own language and then capitalized.
    return this?.supportedLocales?.associate { locale ->
        // Acquire the name of the language as displayed in its own locale.
        val name = if (includeCountry) locale.getDisplayName(locale) else locale.getDisplayLanguage(locale)
        // The key is what we return to callers and they might not be interested in the language
        // and country, but just the language itself.
        val code = if (includeCountry) locale.toString() else locale.language
        code to RequestUtil.capitalize( name, locale )
    } ?: emptyMap()
}

/**
 * Returns the supported languages represented as language tags (RFC5646), sorted. The result holds
 * the tag of each supported [Locale] (such as "sv-SE"), the plain language tag (such as "sv") and
 * always English.
 *
 * @param [moreThanOneCountry] `true` if a plain language tag is only added for languages supported in more than one locale, for instance "de" for "de-AT" and "de-CH"; or `false` if a plain language tag is added for every supported language.
 */
@JvmOverloads
fun Capabilities?.supportedLanguageTags( moreThanOneCountry: Boolean = false ): Set<String> {
    // Without capabilities nothing is returned, not even English.
    if (this == null) return emptySet()
    // Full tags keep language and country joined by a hyphen, for instance "sv-SE".
    val tags = supportedLocales.map { it.toLanguageTag() }
    val languages = supportedLocales.groupBy { it.language }.filterValues {
        // The threshold is 0 or 1, and no group is ever empty. With false, every supported
        // language gets a plain tag. With true, a language needs at least two locales. For de_AT,
        // de_CH and sv_SE, true adds only "de", while false adds "de" and "sv".
        it.size > if (moreThanOneCountry) 1 else 0
    }.keys.map { Locale(it).toLanguageTag() }
    // English is always included, even when no supported locale uses it. The sorted set removes
    // duplicates such as "en" coming from both the languages and English, and orders tags by plain
    // string comparison.
    return (tags + languages + Locale.ENGLISH.toLanguageTag()).toSortedSet()
}

/**
 * Returns the set of supported languages without duplicates. The language code is the ISO-639
 * language part such as the term 'en' in the language 'en-US' and so on. Ultimately, the String
 * representation is the same as [Locale.getLanguage].
 *
 * Be mindful that the code is all lower case so you may want to consider capitalization for display
 * purposes.
 */
fun Capabilities?.supportedLanguages(): Set<String> =
    this?.supportedLocales?.mapNotNullTo(LinkedHashSet()) { it.language.takeIf { l -> !l.isNullOrBlank() } } ?: emptySet()

/**
 * Returns the capabilities' most suitable [Locale] representation given the [Capabilities.store]'s
 * country or the current [Locale]. It's recommended to use the [supportedLanguages] and [supportedLanguageTags]
 * to determine suitable languages for the user to choose from and then [String.toLocale] for its
 * Locale representation, but in the case that this is impractical, this method will return
 * plausible fallbacks.
 */
fun Capabilities.supportedLocale(): Locale = supportedLocale( store )

/**
 * Returns the capabilities' most suitable [Locale] representation given the [store]'s country or
 * the current [Locale]. It's recommended to use the [supportedLanguages] and [supportedLanguageTags]
 * to determine suitable languages for the user to choose from and then [String.toLocale] for its
 * Locale representation, but in the case that this is impractical, this method will return
 * plausible fallbacks.
 */
fun Capabilities.supportedLocale( store: Store?): Locale = supportedLocale( store?.country?.locale() )

/**
 * Returns the capabilities' most suitable [Locale] representation given the [locale] and the
 * capabilities' supported languages. It's recommended to use the [supportedLanguages]
 * and [supportedLanguageTags] to determine suitable languages for the user to choose from and then
 * [String.toLocale] for its Locale representation, but in the case that this is impractical, this
 * method will return plausible fallbacks.
 *
 * This method will first verify that the given [locale] (or [Locale.getDefault]) is supported. If not,
 * it will look for a matching [Country] and use English in that country. If all fails, English is assumed.
 */
fun Capabilities.supportedLocale( locale: Locale?): Locale {
    // Use the default locale if none given.
    var l = locale ?: Locale.getDefault()
    // Verify that the language of locale is supported.
    if (l.language !in supportedLanguages()) {
        // If not, fall back to English in the locale's country, or plain English if no country matches.
        l = Country[l]?.locale( Locale.ENGLISH.language ) ?: Locale.ENGLISH
    }
    // When the language is supported, the given locale is returned unchanged, country included,
    // even if that exact language and country pair is not among the supported locales.
    return l
}

/**
 * Returns this [String] as a [Locale] parsed from its language tag such as "en" or "sv-SE". If this
 * string is null or blank, or can't be parsed, the given [default] is returned.
 */
fun String?.toLocale(default: Locale? = null): Locale? {
    // Null, empty and whitespace-only input return the default without parsing.
    if (isNullOrBlank()) return default
    return try {
        // Surrounding whitespace is trimmed first. Language tags use hyphens, as in "sv-SE", not
        // the underscore form of Locale.toString.
        Locale.forLanguageTag(trim()).takeIf { it != Locale.ROOT } ?: default
    } catch (e: Exception) {
        default
    }
}
