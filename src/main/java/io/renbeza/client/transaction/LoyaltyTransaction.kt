package io.renbeza.client.transaction

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.Privileges
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Tipping
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.ShortLived
import io.renbeza.client.meta.transaction.TransactionRequests

/**
 * Answers the loyalty token read from the card with the amount to pay, through [callback].
 */
fun interface LoyaltyTransactionOnAmount {

    fun onAmount(request: Request, @ShortLived token: LoyaltyToken, callback: Action.Callback<Amount>)
}

/**
 * A payment whose amount the POS app sets once the Renbeza app has read the card's loyalty token.
 */
@Require(Privileges.PURCHASE)
interface LoyaltyTransaction : TransactionAction<Transaction>, MustRemainInBackground<Transaction>, LoyaltyTransactionOnAmount {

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

        @Require(Privileges.PURCHASE)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: TransactionManager,
            amount: Amount,
            scheme: Scheme? = null,
            posReferenceNumber: String? = null,
            storeCard: StoreCard? = null,
            surcharge: Boolean? = null,
            tipping: Tipping? = null,
            process: Boolean? = true,
            requestCode: Long? = null,
            onAmount: LoyaltyTransactionOnAmount,
            callback: CallerCallback<Transaction>
        ) = TransactionRequests.sendRequest(manager, requestCode, process,
            LoyaltyTransactionRequest(amount, scheme, posReferenceNumber, storeCard, surcharge, tipping, callback, onAmount, requestCode))
    }
}
