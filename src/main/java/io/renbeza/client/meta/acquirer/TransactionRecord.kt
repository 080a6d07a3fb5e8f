/*
 * Holds one payment transaction's fields and renders them as text, JSON, CSV or a
 * PersistableBundle. Every structured form goes through describeFields, so field order and naming
 * live in one place, and the writer decides the format. The full text and the plain JSON are
 * computed lazily and cached; toOutput picks a form from the delegated output type and uses the
 * JSON cache only when posData is null. Equality checks most fields and compares entity by
 * identity. hashCode uses four of those compared fields, so equal records hash alike.
 */
package io.renbeza.client.meta.acquirer

import io.renbeza.client.delegate
import android.os.PersistableBundle
import io.renbeza.client.Entity
import io.renbeza.client.LocalisedOutputType
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.Tier
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.BatchType
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.TransactionCvm
import io.renbeza.client.domain.TransactionState
import io.renbeza.client.domain.TransactionType
import io.renbeza.client.meta.dispatch.BundleOutput
import io.renbeza.client.meta.dispatch.CsvWriter
import io.renbeza.client.meta.dispatch.JsonWriter
import io.renbeza.client.meta.dispatch.LocalizedMessage
import io.renbeza.client.meta.dispatch.OutputBuilder
import io.renbeza.client.meta.dispatch.OutputConverter
import io.renbeza.client.meta.dispatch.buildOutput
import io.renbeza.client.meta.process.describe
import java.util.Date
import java.util.Objects
import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlin.math.sign

/**
 * copyWithState passes these parameters by position, so adding, removing or reordering one means
 * updating that call too.
 */
class TransactionRecord(
    val integratorId: String,
    override val entity: Entity,
    override val acquirer: RenbezaAcquirer,
    override val requestId: String,
    override val posReferenceNumber: String,
    override val terminalId: String,
    override val batchNumber: String,
    override val batchType: BatchType,
    override val auditNumber: String,
    override val storeId: Long,
    override val acquirerStoreId: String,
    override val store: StoreImpl?,
    override val aid: RenbezaAid,
    override val partialPan: String,
    override val par: String,
    override val date: Long,
    override val cardToken: CardTokenImpl?,
    override val cardStored: Boolean?,
    override val loyaltyToken: LoyaltyTokenImpl?,
    override val receiptToken: ReceiptTokenImpl?,
    override val scheme: Scheme,
    override val type: TransactionType,
    override val state: TransactionState,
    override val amount: Amount,
    override val surcharge: Long?,
    override val tip: TipRecord?,
    override val cvm: TransactionCvm,
    override val receipt: ReceiptImpl?,
    override val posData: PersistableBundle?,
    val diagnosticMessage: LocalizedMessage
) : Transaction, OutputConverter {

    /**
     * Fixed when the record is built; it does not follow later changes to the entity's tier.
     */
    override val origin: Tier = entity.tier

    /** The same record in another [state], as when a failed payment is reported cancelled. */
    fun copyWithState(state: TransactionState) = TransactionRecord(integratorId, entity, acquirer, requestId, posReferenceNumber, terminalId,
        batchNumber, batchType, auditNumber, storeId, acquirerStoreId, store, aid, partialPan, par, date, cardToken, cardStored, loyaltyToken,
        receiptToken, scheme, type, state, amount, surcharge, tip, cvm, receipt, posData, diagnosticMessage)

    /**
     * The same bundle reference as posData, not a separate copy.
     */
    override val appData: PersistableBundle? =  posData

    /**
     * Built from the epoch-millisecond date the first time describeFields reads it.
     */
    private val createdDate by lazy(PUBLICATION) { Date(date) }
    /**
     * With PUBLICATION, threads racing on first access may each compute the fingerprint, but only
     * one result is kept; toString and plain STRING output both return it.
     */
    val text: String by lazy(PUBLICATION) { fingerprint(this) }
    /**
     * Non-pretty JSON built with the plain JSON type; toOutput reads it only when immutable()
     * holds, so a record carrying posData always rebuilds its JSON.
     */
    val jsonText: String by lazy(PUBLICATION) { jsonOf(this, OutputTypes.JSON, false) }

    override fun <T> writeTo(builder: OutputBuilder<T>, pretty: Boolean, position: Int?): OutputBuilder<T> =
        describeFields(builder, this, pretty, position)

    /**
     * Orders only by date: dates 1000 and 2500 give sign(-1500) = -1. Two different records with
     * the same date compare as 0.
     */
    override fun compareTo(other: Transaction): Int =
        (date - other.date).sign

    /**
     * Because && binds tighter than ||, the same instance passes at once; otherwise every listed
     * field must match. Entity must be the same object, while auditNumber, store, cvm, receipt,
     * posData and diagnosticMessage are not compared.
     */
    override fun equals(other: Any?): Boolean =
        other is TransactionRecord
                && (this === other || entity === other.entity
                && integratorId == other.integratorId
                && acquirer == other.acquirer
                && posReferenceNumber == other.posReferenceNumber
                && cardStored == other.cardStored
                && cardToken == other.cardToken
                && requestId == other.requestId
                && batchNumber == other.batchNumber
                && batchType == other.batchType
                && terminalId == other.terminalId
                && storeId == other.storeId
                && acquirerStoreId == other.acquirerStoreId
                && aid == other.aid
                && partialPan == other.partialPan
                && par == other.par
                && date == other.date
                && loyaltyToken == other.loyaltyToken
                && receiptToken == other.receiptToken
                && scheme == other.scheme
                && type == other.type
                && amount == other.amount
                && surcharge == other.surcharge
                && tip == other.tip
                && state == other.state)

    /**
     * All four hashed fields are also checked in equals, which keeps the equals/hashCode contract.
     */
    override fun hashCode(): Int =
        Objects.hash(requestId, aid, amount, state)

    /**
     * True only when there is no posData; this decides whether the cached jsonText may be reused.
     */
    override fun immutable(): Boolean =
        posData == null

    @Suppress("UNCHECKED_CAST")
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T {
        // The branch is chosen by the delegated type, but the casts and the localised check below
        // use the original type, so a localised type that delegates to JSON takes the rebuild
        // path.
        val output: Any? = when (type.delegate()) {
            // alternate swaps the full fingerprint for the shorter summary.
            OutputTypes.STRING -> if (!alternate) text else summary(this)
            OutputTypes.SHORT_STRING -> summary(this)
            // the cached JSON is only used for plain, non-localised output of immutable transactions
            OutputTypes.JSON -> if (alternate || !immutable() || type is LocalisedOutputType) {
                jsonOf(this, type as OutputType<String>, alternate)
            } else {
                jsonText
            }
            // Only the CSV path receives the caller's index, passed on as the row position.
            OutputTypes.CSV -> stringOf(this, type as OutputType<String>, alternate, index)
            OutputTypes.BUNDLE -> bundleOf(this, type as OutputType<PersistableBundle>, alternate)
            else -> type.buildOutput(this, alternate, index, logLevel, tag)
        }
        // Unchecked: the caller's T must match what the chosen branch produced, or the failure
        // appears where the result is used.
        return output as T
    }

    override fun toString(): String = text

    private companion object Describer {

        /**
         * The order of these puts is the field order in every structured output. When no store
         * object exists, a nested entry is built from a copy of the builder holding storeId and
         * acquirerStoreId.
         */
        internal fun <T> describeFields(builder: OutputBuilder<T>, transaction: TransactionRecord, pretty: Boolean, position: Int?) = builder
            .put("entity", transaction.entity)
            .put("date", transaction.createdDate, alternate = pretty)
            .put("acquirer", transaction.acquirer, alternate = pretty)
            .put("posReferenceNumber", transaction.posReferenceNumber)
            .put("terminalId", transaction.terminalId)
            .put("batchNumber", transaction.batchNumber)
            .put("batchType", transaction.batchType, ifNull = false)
            .put("auditNumber", transaction.auditNumber)
            .put("origin", transaction.origin)
            .put("requestId", transaction.requestId)
            .put("partialPan", transaction.partialPan)
            .put("par", transaction.par, ifNull = false)
            .put("loyaltyToken", transaction.loyaltyToken, ifNull = false, pretty)
            .put("receiptToken", transaction.receiptToken, ifNull = false, pretty)
            .put("cardToken", transaction.cardToken, ifNull = false, pretty)
            .put("cardStored", transaction.cardStored, ifNull = false)
            .put("surcharge", transaction.surcharge, ifNull = false)
            .put("tip", transaction.tip, ifNull = false, pretty)
            .put("scheme", transaction.scheme, ifNull = false)
            .put("store", transaction.store ?: builder.copy()
                .put("id", transaction.storeId)
                .put("acquirerStoreId", transaction.acquirerStoreId, ifNull = false), alternate = pretty)
            .put("aid", transaction.aid)
            .put("amount", transaction.amount, alternate = pretty)
            .put("type", transaction.type)
            .put("cvm", transaction.cvm)
            .put("state", transaction.state)
            .put("posData", transaction.posData, ifNull = false, pretty)
            .put("receipt", transaction.receipt, ifNull = false, pretty)
            .put("diagnosticMessage", transaction.diagnosticMessage, ifNull = false, pretty)

        /**
         * Tip is reduced to its amount and the receipt to an "R" marker when present, or null
         * otherwise, so the string stays short.
         */
        internal fun fingerprint(transaction: TransactionRecord): String = transaction.describe("Transaction",
            arrayOf<Any?>(transaction.requestId, transaction.terminalId, transaction.posReferenceNumber, transaction.batchNumber, transaction.batchType, transaction.auditNumber, transaction.acquirerStoreId, transaction.scheme, transaction.aid.aid, transaction.aid.name, transaction.date, transaction.type, transaction.amount, transaction.surcharge, transaction.tip?.amount, transaction.state, transaction.cardToken, transaction.receipt?.let { "R" }))

        /**
         * A smaller subset than fingerprint: identifiers, money values and type, without state or
         * card data.
         */
        internal fun summary(transaction: TransactionRecord) = transaction.describe("Transaction",
            arrayOf<Any?>(transaction.requestId, transaction.batchNumber, transaction.amount, transaction.surcharge, transaction.tip?.amount, transaction.type))

        /**
         * Each call builds a fresh JsonWriter, so nothing is shared between calls.
         */
        internal fun jsonOf(transaction: TransactionRecord, contentType: OutputType<String>, pretty: Boolean) =
            describeFields(JsonWriter(contentType), transaction, pretty, null).build()

        private fun bundleOf(transaction: TransactionRecord, contentType: OutputType<PersistableBundle>, pretty: Boolean) =
            describeFields(BundleOutput(contentType), transaction, pretty, null).build()

        /**
         * The position goes to both the CsvWriter and describeFields.
         */
        private fun stringOf(transaction: TransactionRecord, contentType: OutputType<String>, pretty: Boolean, position: Int?) =
            describeFields(CsvWriter(contentType, position), transaction, pretty, position).build()

    }

}
