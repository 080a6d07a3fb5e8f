/*
 * Maps a merchant country code to its automatic-receipts rules page, falling back to the en-gb
 * page.
 */
package com.fenvevo.merchant.reader.autoreceipt

object PrivacyRulesUrlResolver {
    private val urlsMap = mapOf(
        "CL" to "https://www.payments.example/es-cl/reglas-recibos-automaticos/",
        "FR" to "https://www.payments.example/fr-fr/regles-recus-automatiques/",
        "IE" to "https://www.payments.example/en-ie/automatic-receipts-rules/",
        "IT" to "https://www.payments.example/it-it/regole-ricevute-automatiche/",
        "ES" to "https://www.payments.example/es-es/reglas-recibos-automaticos/",
        "UK" to "https://www.payments.example/en-gb/automatic-receipts-rules/"
    )

    private const val defaultRuleUrl = "https://www.payments.example/en-gb/automatic-receipts-rules/"

    @JvmStatic
    fun resolvePrivacyRulesUrl(merchantCountryCode: String): String =
        urlsMap[merchantCountryCode] ?: defaultRuleUrl
}
