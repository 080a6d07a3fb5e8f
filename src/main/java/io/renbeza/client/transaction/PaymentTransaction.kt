package io.renbeza.client.transaction

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.Privileges
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Tipping
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.transaction.TransactionRequests

/**
 * A card payment of [amount]; a null amount is entered late, in the Renbeza app.
 */
@Require(Privileges.PURCHASE, Privileges.PURCHASE_LATE_AMOUNT)
interface PaymentTransaction : TransactionAction<Transaction>, MustRemainInBackground<Transaction> {

    val amount: Amount?
    val scheme: Scheme?
        get() = null
    val posReferenceNumber: String?
        get() = null
    val storeCard: StoreCard?
        get() = null
    val surcharge: Boolean?
        get() = null
    val tipping: Tipping?
        get() = null

    companion object Caller : Action.Caller {
        /**
         * Only the amount is required. Processing defaults to true.
         */
        @Require(Privileges.PURCHASE, Privileges.PURCHASE_LATE_AMOUNT)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: TransactionManager,
            amount: Amount?,
            scheme: Scheme? = null,
            posReferenceNumber: String? = null,
            storeCard: StoreCard? = null,
            surcharge: Boolean? = null,
            tipping: Tipping? = null,
            process: Boolean? = true,
            requestCode: Long? = null,
            callback: CallerCallback<Transaction>
        ) = TransactionRequests.sendRequest(manager, requestCode, process,
            PaymentTransactionRequest(amount, scheme, posReferenceNumber, storeCard, surcharge, tipping, callback, requestCode))
    }
}
