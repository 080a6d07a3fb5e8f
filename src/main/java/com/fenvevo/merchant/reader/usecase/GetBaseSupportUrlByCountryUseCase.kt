/*
 * Picks the base URL of the help-centre articles for the merchant's business country. Each time
 * the use case is invoked, it reads the country code from the injected IdentityModel and compares
 * it with the two-letter constants in the companion. A matched country returns a URL whose path
 * segment pairs one language with that country, and every other code returns the en-GB URL.
 * Nothing is cached, so each call follows the identity model's current country.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import javax.inject.Inject

/**
 * The identity model is the only dependency, and the class keeps no state of its own between
 * calls.
 */
class GetBaseSupportUrlByCountryUseCase @Inject constructor(private val identityModel: IdentityModel) {

    /**
     * Matching is exact string equality, so a lowercase or three-letter code such as "at" or "AUT"
     * matches no branch and falls through to the en-GB default.
     */
    operator fun invoke(): String = when (identityModel.businessCountryCode) {
        AUSTRIA_COUNTRY_CODE -> "https://help.payments.example/de-AT/articles"
        // Countries with more than one language get one fixed path here: Belgium maps to nl, while
        // Luxembourg and Switzerland further down map to de.
        BELGIUM_COUNTRY_CODE -> "https://help.payments.example/nl-BE/articles"
        CROATIA_COUNTRY_CODE -> "https://help.payments.example/hr-HR/articles"
        CZECH_REPUBLIC_COUNTRY_CODE -> "https://help.payments.example/cs-CZ/articles"
        DENMARK_COUNTRY_CODE -> "https://help.payments.example/da-DK/articles"
        ESTONIA_COUNTRY_CODE -> "https://help.payments.example/et-EE/articles"
        FINLAND_COUNTRY_CODE -> "https://help.payments.example/fi-FI/articles"
        FRANCE_COUNTRY_CODE -> "https://help.payments.example/fr-FR/articles"
        LUXEMBOURG_COUNTRY_CODE -> "https://help.payments.example/de-LU/articles"
        GERMANY_COUNTRY_CODE -> "https://help.payments.example/de-DE/articles"
        GREECE_COUNTRY_CODE -> "https://help.payments.example/el-GR/articles"
        HUNGARY_COUNTRY_CODE -> "https://help.payments.example/hu-HU/articles"
        IRELAND_COUNTRY_CODE -> "https://help.payments.example/en-IE/articles"
        ITALY_COUNTRY_CODE -> "https://help.payments.example/it-IT/articles"
        LATVIA_COUNTRY_CODE -> "https://help.payments.example/lv-LV/articles"
        LITHUANIA_COUNTRY_CODE -> "https://help.payments.example/lt-LT/articles"
        NETHERLANDS_COUNTRY_CODE -> "https://help.payments.example/nl-NL/articles"
        NORWAY_COUNTRY_CODE -> "https://help.payments.example/nb-NO/articles"
        POLAND_COUNTRY_CODE -> "https://help.payments.example/pl-PL/articles"
        PORTUGAL_COUNTRY_CODE -> "https://help.payments.example/pt-PT/articles"
        ROMANIA_COUNTRY_CODE -> "https://help.payments.example/ro-RO/articles"
        SLOVAKIA_COUNTRY_CODE -> "https://help.payments.example/sk-SK/articles"
        SLOVENIA_COUNTRY_CODE -> "https://help.payments.example/sl-SI/articles"
        SPAIN_COUNTRY_CODE -> "https://help.payments.example/es-ES/articles"
        SWEDEN_COUNTRY_CODE -> "https://help.payments.example/sv-SE/articles"
        SWITZERLAND_COUNTRY_CODE -> "https://help.payments.example/de-CH/articles"
        BULGARIA_COUNTRY_CODE -> "https://help.payments.example/bg-BG/articles"
        CYPRUS_COUNTRY_CODE -> "https://help.payments.example/el-CY/articles"
        // Chile, Colombia and Peru are the only non-European codes listed, and each of them gets a
        // Spanish-language path.
        CHILE_COUNTRY_CODE -> "https://help.payments.example/es-CL/articles"
        COLOMBIA_COUNTRY_CODE -> "https://help.payments.example/es-CO/articles"
        PERU_COUNTRY_CODE -> "https://help.payments.example/es-PE/articles"
        else -> "https://help.payments.example/en-GB/articles"
    }

    /**
     * These codes are uppercase two-letter values that invoke compares with businessCountryCode.
     * They are public consts, so other code can compare with the same values.
     */
    companion object {
        /**
         * GB has a constant but no branch in invoke, so it reaches the else arm and gets the en-GB
         * URL, like any unlisted country.
         */
        const val UK_COUNTRY_CODE = "GB"
        const val IRELAND_COUNTRY_CODE = "IE"
        const val AUSTRIA_COUNTRY_CODE = "AT"
        const val BELGIUM_COUNTRY_CODE = "BE"
        const val LUXEMBOURG_COUNTRY_CODE = "LU"
        const val FRANCE_COUNTRY_CODE = "FR"
        const val GERMANY_COUNTRY_CODE = "DE"
        const val NETHERLANDS_COUNTRY_CODE = "NL"
        const val SPAIN_COUNTRY_CODE = "ES"
        const val ITALY_COUNTRY_CODE = "IT"
        const val POLAND_COUNTRY_CODE = "PL"
        const val ROMANIA_COUNTRY_CODE = "RO"
        const val BULGARIA_COUNTRY_CODE = "BG"
        const val GREECE_COUNTRY_CODE = "GR"
        const val SWITZERLAND_COUNTRY_CODE = "CH"
        const val SWEDEN_COUNTRY_CODE = "SE"
        const val CZECH_REPUBLIC_COUNTRY_CODE = "CZ"
        const val PORTUGAL_COUNTRY_CODE = "PT"
        const val SLOVAKIA_COUNTRY_CODE = "SK"
        const val SLOVENIA_COUNTRY_CODE = "SI"
        const val CROATIA_COUNTRY_CODE = "HR"
        const val ESTONIA_COUNTRY_CODE = "EE"
        const val LATVIA_COUNTRY_CODE = "LV"
        const val LITHUANIA_COUNTRY_CODE = "LT"
        const val CYPRUS_COUNTRY_CODE = "CY"
        const val NORWAY_COUNTRY_CODE = "NO"
        const val FINLAND_COUNTRY_CODE = "FI"
        const val DENMARK_COUNTRY_CODE = "DK"
        const val HUNGARY_COUNTRY_CODE = "HU"
        const val CHILE_COUNTRY_CODE = "CL"
        const val COLOMBIA_COUNTRY_CODE = "CO"
        const val PERU_COUNTRY_CODE = "PE"
    }
}
