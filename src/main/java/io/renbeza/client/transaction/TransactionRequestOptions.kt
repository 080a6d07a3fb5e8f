package io.renbeza.client.transaction

import io.renbeza.client.OutputType
import io.renbeza.client.RequestOptions
import io.renbeza.client.Tier
import io.renbeza.client.domain.BatchType
import io.renbeza.client.domain.Country
import java.util.Locale

/**
 * The default appText and appTitle forward to the setters, so implementations only need to provide
 * setAppText and setAppTitle.
 */
interface TransactionRequestOptions : RequestOptions {

    /**Deprecated, see [appText]. */
    @Deprecated("As of 1.5.0, use TransactionRequestOptions.appTexts", replaceWith = ReplaceWith("appTexts[LocalisedTextIds.TEXT_CONFIRM_AMOUNT_CHANGE_LOYALTY]"))
    var appText: String?

    /**Sets or replaces the app text with the given [id] to the given [text]. */
    fun appText(id: Int, text: String): TransactionRequestOptions = setAppText(id, text)

    /**See [appText]. */
    fun setAppText(id: Int, text: String?): TransactionRequestOptions

    /**See [appText]. */
    @Deprecated("As of 1.5.0, use TransactionRequestOptions.appTitles", replaceWith = ReplaceWith("appTitles[LocalisedTextIds.TEXT_CONFIRM_AMOUNT_CHANGE_LOYALTY]"))
    var appTitle: String?

    /**See [appText]. */
    fun appTitle(id: Int, title: String): TransactionRequestOptions = setAppTitle(id, title)

    /**See [appText]. */
    fun setAppTitle(id: Int, title: String?): TransactionRequestOptions

    /**See [appText]. */
    val appTexts: Map<Int, String>

    /**See [appText]. */
    val appTitles: Map<Int, String>

    /**Set to `true` to display amounts using ISO currency codes. */
    var amountIsoCodes: Boolean?

    /**Sets the card holder locale from the country of the given [countryCode], and also the app locale
     * if [appLocale] is `true`. */
    fun cardHolderLocale(countryCode: Any, appLocale: Boolean = true) {
        // An unrecognised country code yields null, which clears the card holder locale (and app
        // locale) instead of keeping the previous value.
        val locale = Country[countryCode]?.locale()
        cardHolderLocale = locale

        // With appLocale false the app locale is left unchanged, so only the card holder locale
        // follows the country.
        if (appLocale)
            this.appLocale = locale
    }

    /**See [cardHolderLocale]. */
    fun setCardHolderLocale(countryCode: Any) =
        cardHolderLocale(countryCode, true)

    /**
     * Java callers cannot use Kotlin default arguments, so both overloads are declared explicitly.
     */
    fun setCardHolderLocale(countryCode: Any, appLocale: Boolean) =
        cardHolderLocale(countryCode, appLocale)

    /**See [cardHolderLocale]. */
    var cardHolderLocale: Locale?

    /**Batch type of the request. */
    var batchType: BatchType?

    /**Receipt options and settings of the request. */
    var receipt: Tier?

    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T
}
