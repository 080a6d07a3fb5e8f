/*
 * Works out the user's country, language and locale strings. Country comes from the business
 * country code, or from the device locale when that is null. Language is the device language if
 * the country's table entry lists it, else that entry's first language, else the device language.
 * The other properties combine these into tags, English display names and a device-based locale.
 */
package com.fenvevo.base.common.util

import com.fenvevo.base.common.config.UserDetailsProvider
import java.util.Locale
import javax.inject.Inject

class LocaleHelper @Inject constructor(
    val userDetailsProvider: UserDetailsProvider
) {

    /**
     * Maps each country code to its supported language codes; the first code in each list is the
     * fallback used by language.
     */
    private var availableLanguagesForCountries = hashMapOf(
        "AU" to listOf("en"),
        "AT" to listOf("de"),
        "BE" to listOf("nl", "fr"),
        "BR" to listOf("pt"),
        "BG" to listOf("bg"),
        "CH" to listOf("fr", "de", "it"),
        "CL" to listOf("es"),
        "CO" to listOf("es"),
        "CY" to listOf("el"),
        "CZ" to listOf("cs"),
        "DE" to listOf("de"),
        "DK" to listOf("da"),
        "EE" to listOf("et"),
        "ES" to listOf("es"),
        "FI" to listOf("fi"),
        "FR" to listOf("fr"),
        "GB" to listOf("en"),
        "GR" to listOf("el"),
        "HU" to listOf("hu"),
        "IE" to listOf("en"),
        "IT" to listOf("it"),
        "LT" to listOf("lt"),
        "LU" to listOf("fr", "de"),
        "LV" to listOf("lv"),
        "MT" to listOf("en"),
        "NL" to listOf("nl"),
        "NO" to listOf("no"),
        "PE" to listOf("es"),
        "PL" to listOf("pl"),
        "PT" to listOf("pt"),
        "RO" to listOf("ro"),
        "SK" to listOf("sk"),
        "SI" to listOf("sl"),
        "SE" to listOf("sv"),
        "US" to listOf("en"),
        "HU" to listOf("hu")
    )

    private val englishLocale = Locale("en")

    val country: String
        get() = userDetailsProvider.getBusinessCountryCode() ?: LocaleUtils.getLocaleCountryCode()

    val language: String
        get() {
            val defaultSystemLanguageCode = LocaleUtils.getLocaleLanguageCode()
            // For CH with device language en, en is not listed, so the result is fr; for an
            // unlisted country such as JP, the device language is returned.
            return with(availableLanguagesForCountries[country]) {
                when {
                    this != null && contains(defaultSystemLanguageCode) -> defaultSystemLanguageCode
                    else -> this?.get(0) ?: defaultSystemLanguageCode
                }
            }
        }

    /**
     * Reads country twice, once directly and once through language, giving for example de-CH.
     */
    val locale: String
        get() = "$language-$country"

    val localeLowerCase: String
        get() = locale.lowercase(Locale.getDefault())

    val countryNameInEnglish: String
        get() = Locale("", country).getDisplayCountry(englishLocale)

    val languageNameInEnglish: String
        get() = Locale(language).getDisplayLanguage(englishLocale)

    // If the country does not offer the device language, falls back to the first country that does;
    // "Intl" when no supported country is found.
    val deviceLocal: String
        get() {
            val country = this.country
            val defaultLanguage = LocaleUtils.getLocaleLanguageCode()
            val resultCountryCode =
                when (val availableLanguagesForCountry = availableLanguagesForCountries[country]) {
                    null,
                    emptyList<String>() -> {
                        country
                    }

                    else -> {
                        // For example, with device language de and country FR, FR lacks de, so the
                        // first key listing de is used; which key that is depends on HashMap
                        // iteration order.
                        when {
                            availableLanguagesForCountry.contains(defaultLanguage) -> country
                            else -> availableLanguagesForCountries
                                .filter { it.value.contains(defaultLanguage) }
                                .keys
                                .firstOrNull()
                        }
                    }
                }

            // An unlisted country also yields Intl, because resultCountryCode is then that same
            // country and containsKey fails.
            return when {
                defaultLanguage == null || !availableLanguagesForCountries.containsKey(
                    resultCountryCode
                ) -> "Intl"

                else -> "$defaultLanguage-$resultCountryCode"
            }
        }
}
