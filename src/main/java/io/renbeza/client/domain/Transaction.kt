package io.renbeza.client.domain

import android.os.PersistableBundle
import io.renbeza.client.Entity
import io.renbeza.client.Output
import io.renbeza.client.OutputType
import io.renbeza.client.Tier

/**
 * Equality, hashing, ordering and string form are all declared here and supplied by each
 * implementation.
 */
interface Transaction : Pos, Output, Comparable<Transaction> {

    /**
     * The sort order is defined by each implementation, not by this interface.
     */
    override fun compareTo(other: Transaction): Int

    /**
     * Redeclared so the equality contract is part of the interface; implementations should keep it
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean

    /**
     * Acquirer who brokered the transaction.
     */
    val acquirer: Acquirer

    /**
     * Opaque acquirer assigned identifer for the store where the transaction
     * is registered.
     */
    val acquirerStoreId: String

    /**
     * Application Identifer (AID) for the card transaction.
     */
    val aid: Aid

    /**
     * Transacted amount.
     */
    val amount: Amount

    /**
     * Optional data as provided by the original [Pos].
     */
    @Deprecated("As of 1.4.0, use Transaction.posData", ReplaceWith("posData"))
    val appData: PersistableBundle?

    /**
     * Card acquirer's audit number (ISO bit 11).
     */
    val auditNumber: String

    /**
     * Batch number to which the transaction belongs.
     */
    val batchNumber: String

    /**
     * The batch type this transaction was assigned to.
     */
    val batchType: BatchType

    /**
     * Nullable, so there are three states: true, false or unknown.
     */
    val cardStored: Boolean?

    /**
     * Card token if card payment were stored.
     */
    val cardToken: CardToken?

    /**
     * The transaction card holder verification.
     */
    val cvm: TransactionCvm

    /**
     * Transaction date/time.
     */
    val date: Long

    /**
     * The entity which did the transaction.
     */
    val entity: Entity

    /**
     * This getter has no backing field and reads loyaltyToken each time, so the two always match.
     */
    @Deprecated("As of 1.5.5, use loyaltyToken", ReplaceWith("loyaltyToken"))
    val loyaltyId get() = loyaltyToken

    /**
     * Loyalty token, if any.
     */
    val loyaltyToken: LoyaltyToken?

    /**
     * Origin of the transaction, [Tier.LOCAL] or [Tier.REMOTE].
     */
    val origin: Tier

    /**
     * The Payment Account Reference (PAR) is a unique identifier representing the cardholder’s
     * Primary Account Number (PAN) in payment transactions with merchants.
     */
    val par: String?

    /**
     * Partial card PAN.
     */
    val partialPan: String

    /**
     * Card-acquirer-issued reference number for this transaction (ISO bit 37).
     */
    val posReferenceNumber: String

    /**
     * Information about a transaction receipt.
     */
    val receipt: Receipt?

    /**
     * This getter has no backing field and reads receiptToken each time, so the two always match.
     */
    @Deprecated("As of 1.5.5, use receiptToken", ReplaceWith("receiptToken"))
    val receiptId get() = receiptToken

    /**
     * Receipt token.
     */
    val receiptToken: ReceiptToken?

    /**
     * Transaction identifier.
     */
    val requestId: String

    /**
     * Issuing card scheme (VISA, Mastercard, ...).
     */
    val scheme: Scheme

    /**
     * Transaction current state.
     */
    val state: TransactionState

    /**
     * Store for `this` transaction.
     */
    val store: Store?

    /**
     * ID of the store in which `this` transaction occurred.
     */
    val storeId: Long

    /**
     * Surcharge (if any) of `this` transaction.
     */
    val surcharge: Long?

    /**
     * Terminal's logical number (ISO bit 41).
     */
    val terminalId: String

    /**
     * Transacted tip amount (part of the amount above).
     */
    val tip: Tip?

    /**
     * The transaction type (sale, refund, ...).
     */
    val type: TransactionType

    /**
     * Must agree with equals: transactions that are equal must hash the same.
     */
    override fun hashCode(): Int

    override fun immutable(): Boolean

    /**
     * The result type T follows the requested OutputType.
     */
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T

    override fun toString(): String

}
