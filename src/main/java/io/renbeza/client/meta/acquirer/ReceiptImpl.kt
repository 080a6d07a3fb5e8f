/*
 * Models a payment receipt built from localised field values and a row/block template, and renders
 * it as text or exports it through output builders. Instance members delegate to the companion
 * Formatter, which holds the rendering and export logic. Two lazy caches hold the full render at
 * minimum width with a "-" separator and the non-alternate JSON. Field lookups first go through
 * resolveField, which maps aliases and rejects unknown names. Failures in row, block, field and
 * render lookups are raised as MetaFailure code 320 with a distinct detailed code.
 */
package io.renbeza.client.meta.acquirer

import android.os.PersistableBundle
import io.renbeza.client.Entity
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.delegate
import io.renbeza.client.localised
import io.renbeza.client.domain.Receipt
import io.renbeza.client.domain.ReceiptToken
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.TransactionState
import io.renbeza.client.domain.TransactionStates
import io.renbeza.client.meta.dispatch.BundleOutput
import io.renbeza.client.meta.dispatch.CsvWriter
import io.renbeza.client.meta.dispatch.JsonWriter
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.OutputBuilder
import io.renbeza.client.meta.dispatch.OutputConverter
import io.renbeza.client.meta.dispatch.buildOutput
import io.renbeza.client.meta.format2.FieldNames
import io.renbeza.client.meta.format2.LocalisedFields
import io.renbeza.client.meta.format2.MetaKey
import io.renbeza.client.meta.format2.ReceiptException
import io.renbeza.client.meta.format2.TemplateFormatter
import io.renbeza.client.meta.format2.TransactionStatus
import io.renbeza.client.meta.process.describe
import io.renbeza.client.meta.receipt.State
import io.renbeza.client.meta.receipt.ReceiptTemplate
import io.renbeza.client.meta.text.TextFormatter
import java.util.Locale
import java.util.Objects

/**
 * The only value that immutable() checks is posData, and that check decides whether the cached
 * JSON may be reused.
 */
class ReceiptImpl(
        override val requestId: String,
        override val entity: Entity,
        val acquirer: RenbezaAcquirer,
        override val store: StoreImpl,
        override val scheme: Scheme,
        override val receiptToken: ReceiptToken,
        val data: LocalisedFields,
        val receiptTemplateId: MetaKey,
        val template: ReceiptTemplate,
        override val posData: PersistableBundle? = null
): Receipt, OutputConverter {

    /**
     * Uses the processor, or "default" when there is none, and appends the locale unless it
     * already ends with it. The aid suffix is added only in the appending branch. For example,
     * processor "NETS", locale en_GB and aid "A1" give "NETS-en_GB-A1", while processor
     * "NETS-en_GB" is returned unchanged and the aid is dropped.
     */
    private val templateIdValue by lazy(LazyThreadSafetyMode.PUBLICATION) {
        (receiptTemplateId.processor ?: "default").let {
            if (it.endsWith("-$locale")) it else "$it-$locale" + (receiptTemplateId.aid?.run { "-$this" } ?: "")
        }
    }

    override val templateId get() = templateIdValue
    override val rows = template.indexedRowCount
    override val locale: Locale = data.locale
    override val minWidthInChars = template.minWidth

    /**
     * The getter re-maps the status on every read. DECLINED and REJECTED both map to DECLINED, and
     * any status not listed here maps to FAILED.
     */
    override val state: TransactionState get() = when (data.state) {
        TransactionStatus.COMPLETED -> TransactionStates.COMPLETED
        TransactionStatus.DECLINED, TransactionStatus.REJECTED -> TransactionStates.DECLINED
        TransactionStatus.CANCELLED -> TransactionStates.CANCELLED
        TransactionStatus.PROCESSING -> TransactionStates.PROCESSING
        else -> TransactionStates.FAILED
    }

    /**
     * Goes through get(field), so "TERM" must be a known field name or a failure is raised.
     */
    val terminalId get() = this["TERM"]
    /**
     * The full receipt at the template's minimum width with a "-" block separator, built once.
     * format and the non-alternate STRING output return it directly.
     */
    private val separatorLine by lazy(LazyThreadSafetyMode.PUBLICATION) { Formatter.render(this, template.minWidth, "-") }
    private val jsonText by lazy(LazyThreadSafetyMode.PUBLICATION) { Formatter.toJson(this, false) }

    /**
     * Compares the same six properties that hashCode hashes. requestId, entity, receiptToken and
     * posData are ignored, so receipts differing only in those are equal.
     */
    override fun equals(other: Any?) = other is ReceiptImpl && when {
        this === other -> true
        acquirer != other.acquirer -> false
        store != other.store -> false
        scheme != other.scheme -> false
        locale != other.locale -> false
        data != other.data -> false
        template != other.template -> false
        else -> true
    }

    override fun hashCode() = Objects.hash(acquirer, store, locale, scheme, data, template)

    override fun immutable() = posData == null

    override fun <T> writeTo(builder: OutputBuilder<T>, alternate: Boolean, index: Int?) =
            Formatter.fillOutput(builder, this, alternate, index)

    /**
     * The cast is unchecked, so the caller's T must match what the chosen branch produces. Types
     * not listed here fall through to the type's own buildOutput.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T =
            when (type.delegate()) {
                OutputTypes.STRING -> if (alternate) Formatter.describe(this) else separatorLine
                OutputTypes.SHORT_STRING -> Formatter.describe(this)
                // The cached JSON is served only for the non-alternate form and only while posData
                // is null. Every other case builds fresh JSON.
                OutputTypes.JSON -> if (!alternate && immutable()) jsonText else Formatter.toJson(this, alternate)
                OutputTypes.CSV -> Formatter.toCsv(this, alternate, index)
                OutputTypes.BUNDLE -> Formatter.toBundle(this, alternate)
                else -> type.buildOutput(this, alternate, index, logLevel, tag)
            } as T

    /**
     * An unset value comes back as "" rather than null.
     */
    override fun get(field: String) = field.resolveField { data.resolveValue(field, it, "") ?: "" }
    /**
     * For SINGLE_ROW the normalized row and the row after it are rendered together. The comparison
     * uses the raw row, so under NETS 0x11111111 renders rows 0x11 and 0x12. The last character of
     * the rendered text is dropped. A missing row raises 320/1110.
     */
    override fun get(row: Int, width: Int?): String = normalizeRow(row).let { normalizedRow ->
        (template.rowAt(normalizedRow)?.let { rowTemplate ->
            Formatter.renderBlocks(
                    ReceiptTemplate(data.locale,
                            *(if (row == SINGLE_ROW) arrayOf(rowTemplate,
                                    template.rowAt(normalizedRow + 1)
                                            ?: MetaFailure(code = 320, detailedCode = 1110, message = "no such row: $row").raiseFailureException())
                            else arrayOf(rowTemplate))),
                    data, width)
                    .dropLast(1)
        } ?: MetaFailure(code = 320, detailedCode = 1110, message = "no such row: $row").raiseFailureException())
    }

    /**
     * Block characters that blockOf does not know raise 320/1120.
     */
    override fun get(block: Char, width: Int?) = (ReceiptTemplate.blockOf(block)?.let {
        Formatter.render(this, width, null, it)
    } ?: MetaFailure(code = 320, detailedCode = 1120, message = "no such block: $block").raiseFailureException())

    override fun name(field: String) = field.resolveField { data[field, it] }

    override fun toString(): String = Formatter.describe(this)

    /**
     * The cached separatorLine is returned when width is null or equals the minimum width, the
     * store is included and the separator is '-'. Without the store, only blockA and blockB are
     * rendered.
     */
    override fun format(width: Int?, includeStore: Boolean, blockSeparator: Char?): String =
            if ((width ?: template.minWidth) == template.minWidth && includeStore && blockSeparator == '-') separatorLine else
                try {
                    // A null separator stays null, so renderBlocks keeps the data's own SEPARATOR.
                    blockSeparator?.toString().let {
                        if (includeStore) Formatter.render(this, width, it)
                        else Formatter.render(this, width, it, ReceiptTemplate.blockA, ReceiptTemplate.blockB)
                    }
                } catch (e: ReceiptException) {
                    MetaFailure(code = 320, detailedCode = 1130, message = e.message).raiseFailureException()
                }

    // NETS templates address a row by repeating its byte in all four bytes of the id.
    fun normalizeRow(row: Int) = if (receiptTemplateId.processor == "NETS") {
        // toByte is signed. 0x05050505 returns 5 and 0x80808080 returns -128. 0x00000105 stays
        // unchanged because its second byte is 1, not 5. A plain 5 also stays 5, since its upper
        // bytes are 0.
        val rowByte = row.toByte()
        if ((0..2).any { (row ushr (8 * (it + 1))).toByte() != rowByte }) row else rowByte.toInt()
    } else row

    // Some field names are aliases of other fields; the callback gets the alias, or null if there is none.
    inline fun <T> String.resolveField(callback: (String?) -> T): T {
        val alias = when (this) {
            "SVPA" -> "ATERM"
            "PIN_USED" -> "CVM_USED"
            else -> null
        }
        // Checks the alias when there is one, so "SVPA" passes only if "ATERM" is a known field.
        // An unknown name raises 320/1100 before the callback runs.
        if (!FieldNames.isField(alias ?: this)) {
            MetaFailure(code = 320, detailedCode = 1100, message = "no such receipt field: $this").raiseFailureException()
        }
        // The callback receives only the alias. Callers still hold the original name and pass both
        // to the data lookup.
        return callback(alias)
    }

    companion object Formatter {

        // Row id that renders the resolved row together with the row after it.
        private const val SINGLE_ROW = 0x11111111

        /**
         * toBundle, toJson and toCsv each create a builder localised to the receipt's locale, fill
         * it with fillOutput and return build().
         */
        fun toBundle(receipt: ReceiptImpl, alternate: Boolean) = fillOutput(
                BundleOutput(OutputTypes.BUNDLE.localised(receipt.locale)), receipt, alternate).build()

        fun toJson(receipt: ReceiptImpl, alternate: Boolean) = fillOutput(
                JsonWriter(OutputTypes.JSON.localised(receipt.locale)), receipt, alternate).build()

        fun toCsv(receipt: ReceiptImpl, alternate: Boolean, index: Int?) = fillOutput(
                CsvWriter(OutputTypes.CSV.localised(receipt.locale), index), receipt, alternate, index).build()

        /**
         * The top-level properties are put in a fixed order. The copy then receives every data key
         * with its value and is nested under "fields" on the original builder. The result of that
         * last put is returned.
         */
        fun <T> fillOutput(builder: OutputBuilder<T>, receipt: ReceiptImpl, alternate: Boolean, index: Int? = null) =
                builder.put("requestId", receipt.requestId)
                        .put("entity", receipt.entity)
                        .put("templateId", receipt.templateId)
                        .put("rows", receipt.rows)
                        .put("minWidthInChars", receipt.minWidthInChars)
                        .put("acquirer", receipt.acquirer, false, alternate)
                        .put("locale", receipt.locale)
                        .put("store", receipt.store, alternate = alternate)
                        .put("scheme", receipt.scheme)
                        .put("receiptToken", receipt.receiptToken, false)
                        .put("posData", receipt.posData, false, alternate)
                        .copy().apply { receipt.data.forEach { put(it, receipt.data[it]) } }
                        .let { builder.put("fields", it) }

        /**
         * The summary carries requestId, locale, store id and scheme under the label "Receipt".
         */
        fun describe(receipt: ReceiptImpl) = receipt.describe("Receipt", *arrayOf(receipt.requestId, receipt.locale,
                receipt.store.id, receipt.scheme))

        /**
         * With no blocks given, renderBlocks renders the whole template.
         */
        fun render(receipt: ReceiptImpl, width: Int?, blockSeparator: String? = null, vararg blocks: State) =
                renderBlocks(receipt.template, receipt.data, width, blockSeparator, *blocks)

        // The data is copied only when the requested separator differs from its own.
        fun renderBlocks(template: ReceiptTemplate, data: LocalisedFields, width: Int?, blockSeparator: String? = null, vararg blocks: State) =
                try {
                    (if (blockSeparator == null || blockSeparator == data.getValue("SEPARATOR")) data else
                        data.copyWithState().also { it.putValue("SEPARATOR", blockSeparator) }).let { original ->
                        TemplateFormatter(template, TextFormatter()).let { formatter ->
                            if (blocks.isEmpty()) formatter.render(original, width) else
                                buildString { blocks.forEach { append(formatter.render(original, width, it)) } }
                        }
                    }
                } catch (e: ReceiptException) {
                    // Template errors are rethrown as 320/1130 with the original exception kept as
                    // the cause.
                    MetaFailure(code = 320, detailedCode = 1130, message = e.message, cause = e).raiseFailureException()
                }

    }


}
