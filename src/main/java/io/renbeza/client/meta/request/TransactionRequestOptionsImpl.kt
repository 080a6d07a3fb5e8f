/*
 * Holds the transaction-specific request options: the card holder locale, the amount ISO code
 * flag, the receipt tier, the batch type, and the maps of app texts and titles, on top of
 * RequestOptionsImpl. Every setter passes a level (0 or 1), the new value and the current value to
 * updateIfUnlocked, and most getters read under the instance monitor. lock raises the level and
 * can hand back a copy built by copyInto. The text, JSON, bundle and CSV outputs all share one
 * toOutput chain in the companion.
 */
package io.renbeza.client.meta.request

import android.os.PersistableBundle
import io.renbeza.client.LocalisedTextIds
import io.renbeza.client.Tier
import io.renbeza.client.domain.BatchType
import io.renbeza.client.meta.dispatch.BundleOutput
import io.renbeza.client.meta.dispatch.CsvWriter
import io.renbeza.client.meta.dispatch.JsonWriter
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.OutputBuilder
import io.renbeza.client.meta.dispatch.RequestOptionsImpl
import io.renbeza.client.meta.process.describe
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.transaction.TransactionRequestOptions
import java.util.Collections
import java.util.Locale
import io.renbeza.client.Failures

internal open class TransactionRequestOptionsImpl(requestId: PendingMessage) : RequestOptionsImpl(requestId), TransactionRequestOptions {

	/**
	 * Fallback for cardHolderLocale when holderLocale is null; it is set only through
	 * setDefaultHolderLocale.
	 */
	private var defaultHolderLocale: Locale? = null
	var holderLocale: Locale? = null
	/**
	 * The setter reports resolveHolderLocale() as the current value, so a locale equal to the
	 * default counts as unset when updateIfUnlocked compares values.
	 */
	override var cardHolderLocale: Locale?
		get() = synchronized(this) { holderLocale ?: defaultHolderLocale }
		set(value) = updateIfUnlocked(1, value, resolveHolderLocale()) { setHolderLocale(value) }

	override var amountIsoCodes: Boolean? = null
		get() = synchronized(this) { field }
		set(value) = updateIfUnlocked(1, value, field) { field = value }

	/**
	 * Reads never return null: an unset field reads as Tier.REMOTE.
	 */
	override var receipt: Tier? = null
		get() = synchronized(this) { field ?: Tier.REMOTE }
		set(value) = updateIfUnlocked(0, value, field) { field = value }

	override var batchType: BatchType? = null
		get() = synchronized(this) { field }
		set(value) = updateIfUnlocked(0, value, field) { field = value }

	/**
	 * Insertion-ordered backing map; putText is its only writer, and copyInto can fill it in bulk.
	 */
	private val appTitlesMap = LinkedHashMap<Int, String>()
	/**
	 * The unmodifiable wrapper is a live view, so callers holding appTitles see later changes
	 * without being able to mutate the map.
	 */
	private val appTitlesView by lazy(LazyThreadSafetyMode.PUBLICATION) { Collections.unmodifiableMap(appTitlesMap) }

	private val appTextsMap = LinkedHashMap<Int, String>()
	private val appTextsView by lazy(LazyThreadSafetyMode.PUBLICATION) { Collections.unmodifiableMap(appTextsMap) }

	override val appTitles: Map<Int, String>
		get() = appTitlesView

	override val appTexts: Map<Int, String>
		get() = appTextsView

	override fun setAppText(textId: Int, text: String?): TransactionRequestOptions =
		putAppText(textId, text)

	override fun setAppTitle(titleId: Int, title: String?): TransactionRequestOptions =
		putAppTitle(titleId, title)

	internal open fun putAppText(textId: Int, text: String?): TransactionRequestOptionsImpl =
		putText(textId, text, 256, appTextsMap)

	internal open fun putAppTitle(titleId: Int, title: String?): TransactionRequestOptionsImpl =
		putText(titleId, title, 128, appTitlesMap)

	/**
	 * Checks run before the lock is taken and throw through raiseFailureException. The id must be
	 * in LocalisedTextIds, and a null text counts as length 0. For example, a 300-character app
	 * text fails the 256 limit with detailedCode 1151 and the message "text too long: 300 > 256".
	 * Returns this, so the put calls can be chained.
	 */
	private fun putText(textId: Int, text: String?, maxLength: Int, texts: LinkedHashMap<Int, String>) = also {
		if (!LocalisedTextIds.contains(textId)) MetaFailure(code = Failures.INVALID_ARGUMENT, detailedCode = 1150, message = "no such text: $textId").raiseFailureException()
		val length = text?.length ?: 0
		if (length > maxLength) MetaFailure(code = Failures.INVALID_ARGUMENT, detailedCode = 1151, message = "text too long: $length > $maxLength").raiseFailureException()
		synchronized(this) {
			// texts 100 and 110 are updated at a higher level than the other texts
			val stickyLevel = when (textId) {
				100, 110 -> 1
				else -> 0
			}
			// The stored entry is passed as the current value; inside the block, a null or blank
			// text removes the entry instead of storing it.
			updateIfUnlocked(stickyLevel, text, texts[textId]) {
				if (text == null) {
					texts.remove(textId)
				} else if (!text.isBlank()) texts[textId] = text
				else texts.remove(textId)
			}
		}
	}

	/**
	 * Shorthand for the entry with id 100, which is written at level 1.
	 */
	override var appText: String?
		get() = appTexts[100]
		set(value) {
			putAppText(100, value)
		}

	override var appTitle: String?
		get() = appTitles[100]
		set(value) {
			putAppTitle(100, value)
		}

	/**
	 * When copy is true, the level is raised on this instance first, and the caller gets a fresh
	 * instance with the same requestKey instead of this one.
	 */
	override fun lock(level: Int, copy: Boolean): TransactionRequestOptionsImpl = also {
		raiseLevel(level)
	}.let { options -> if (!copy) options else copyInto(TransactionRequestOptionsImpl(requestKey)) }

	/**
	 * The cast requires options to be a TransactionRequestOptionsImpl. Only fields holding a value
	 * are copied, and the text maps are merged directly, skipping putText's checks.
	 */
	override fun copyInto(options: RequestOptionsImpl): TransactionRequestOptionsImpl = (super.copyInto(options) as TransactionRequestOptionsImpl).also { target ->
		if (receipt != null) target.receipt = receipt
		// The locale is skipped when it equals the default; the next line copies the default, so
		// the target's getter still returns it.
		if (resolveHolderLocale() != null) target.holderLocale = resolveHolderLocale()
		if (defaultHolderLocale != null) target.defaultHolderLocale = defaultHolderLocale
		if (amountIsoCodes != null) target.amountIsoCodes = amountIsoCodes
		if (appTitles.isNotEmpty()) target.appTitlesMap.putAll(appTitlesMap)
		if (appTexts.isNotEmpty()) target.appTextsMap.putAll(appTextsMap)
		if (batchType != null) target.batchType = batchType
	}

	// ---- Internal Methods ----

	internal fun setHolderLocale(locale: Locale?) {
		holderLocale = locale
	}

	internal fun getDefaultHolderLocale() = defaultHolderLocale

	internal fun setDefaultHolderLocale(locale: Locale?) {
		defaultHolderLocale = locale
	}

	// the card holder locale only counts as set when it differs from the default one
	private fun resolveHolderLocale() = if (holderLocale == defaultHolderLocale) null else holderLocale

	override fun toShortString(): String =
		Companion.toShortString(this)

	override fun toText(alternate: kotlin.Boolean): String =
		Companion.toText(this, alternate)

	override fun toJson(alternate: kotlin.Boolean): String =
		Companion.toJson(this, alternate)

	override fun toBundle(alternate: kotlin.Boolean): PersistableBundle =
		Companion.toBundle(this, alternate)

	override fun toCsv(alternate: kotlin.Boolean, index: kotlin.Int?): String =
		Companion.toCsv(this, alternate, index)

	override fun <T> writeTo(
		builder: OutputBuilder<T>,
		alternate: kotlin.Boolean,
		index: kotlin.Int?
	): OutputBuilder<T> =
		builder.toOutput(this, alternate, index)

	companion object {

		private fun toBundle(value: TransactionRequestOptionsImpl, alternate: kotlin.Boolean): PersistableBundle =
			BundleOutput().toOutput(value, alternate).build()

		// Writes the base options through applyOptions, then the five transaction fields in a
		// fixed order that all four outputs share.
		private fun <T> OutputBuilder<T>.toOutput(value: TransactionRequestOptionsImpl, alternate: kotlin.Boolean, index: kotlin.Int? = null): OutputBuilder<T> =
			RequestOptionsImpl.applyOptions(this, value, alternate, index)
				.put("batchType", value.batchType, false)
				.put("appTitles", value.appTitles, false, alternate)
				.put("appTexts", value.appTexts, false, alternate)
				.put("cardHolderLocale", value.cardHolderLocale, false)
				.put("amountIsoCodes", value.amountIsoCodes, false)

		fun toShortString(value: TransactionRequestOptionsImpl): String =
			value.describe(TRANSACTION_REQUEST_OPTIONS, value.compatibility, value.processingUpdates, value.switchBackTimeout)

		private fun toCsv(value: TransactionRequestOptionsImpl, alternate: kotlin.Boolean, index: kotlin.Int?): String =
			CsvWriter(index = index).toOutput(value, alternate, index).build()

		private fun toJson(value: TransactionRequestOptionsImpl, alternate: kotlin.Boolean): String =
			JsonWriter().toOutput(value, alternate).build()

		// alternate gives the short form; otherwise the text also lists the locales, batch type,
		// receipt, the class name of the activity to resume, and posData.
		fun toText(value: TransactionRequestOptionsImpl, alternate: Boolean): String =
			if (alternate) toShortString(value) else value.describe(TRANSACTION_REQUEST_OPTIONS, value.compatibility,
				value.processingUpdates, value.switchBackTimeout,
				value.appLocale, value.cardHolderLocale, value.batchType, value.receipt,
				value.activityToResume?.className, value.posData)

	}
}

/**
 * Label passed to describe for both the short and the full text.
 */
private const val TRANSACTION_REQUEST_OPTIONS = "TransactionRequestOptions"
