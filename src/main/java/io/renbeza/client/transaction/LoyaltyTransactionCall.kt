/*
 * Builds the loyalty purchase action. loyaltyPurchaseAction wraps its arguments in a private call
 * object that exposes them through LoyaltyTransaction and is returned only as a SuspendAction
 * yielding a Transaction. Amount requests for a loyalty token go to the handler given at
 * construction, and failures are forwarded without the manager.
 */
package io.renbeza.client.transaction

import io.renbeza.client.Action
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Tipping
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.SuspendAction

private class LoyaltyTransactionCall(override val amount: Amount?,
                                     override val scheme: Scheme?,
                                     override val posReferenceNumber: String?,
                                     override val storeCard: StoreCard?,
                                     override val surcharge: Boolean?,
                                     override val tipping: Tipping?,
                                     private val amountHandler: LoyaltyTransactionOnAmount) : SuspendAction<Transaction>(), LoyaltyTransaction {

    /**
     * Passes the request, token and callback unchanged to the handler given to
     * loyaltyPurchaseAction.
     */
    override fun onAmount(request: Request, loyaltyToken: LoyaltyToken, callback: Action.Callback<Amount>) {
        amountHandler.onAmount(request, loyaltyToken, callback)
    }

    /**
     * Drops the manager and forwards to the two-argument onFailure overload.
     */
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) =
        onFailure(request, failure)

    override fun toString(): String {
        val scheme = scheme ?: "default"
        val posReferenceNumber = posReferenceNumber ?: "none"
        // Store card, surcharge and tipping are left out of the text entirely when null, so a call
        // without them prints only amount, scheme and pos-ref-num.
        val storeCard = if (storeCard != null) "; store-card: $storeCard" else ""
        val surcharge = if (surcharge != null) "; surcharge: $surcharge" else ""
        val tipping = if (tipping != null) "; tipping: $tipping" else ""
        return stringify("LoyaltyTransaction.callAwait", "amount: $amount; scheme: $scheme; pos-ref-num: $posReferenceNumber$storeCard$surcharge$tipping")
    }

}

internal fun loyaltyPurchaseAction(amount: Amount?, scheme: Scheme?, posReferenceNumber: String?, storeCard: StoreCard?, surcharge: Boolean?, tipping: Tipping?, onAmount: LoyaltyTransactionOnAmount): SuspendAction<Transaction> =
    LoyaltyTransactionCall(amount, scheme, posReferenceNumber, storeCard, surcharge, tipping, onAmount)
