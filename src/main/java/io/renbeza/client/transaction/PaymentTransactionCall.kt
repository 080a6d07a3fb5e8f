/*
 * Holds the optional amount, scheme, POS reference number, store card, surcharge flag and tipping
 * for a suspending payment action that yields a Transaction, created through paymentAction.
 * Failures go to the two-argument onFailure without the manager, and toString lists the
 * parameters.
 */
package io.renbeza.client.transaction

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Tipping
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.SuspendAction

internal class PaymentTransactionCall(
    override val amount: Amount?,
    override val scheme: Scheme?,
    override val posReferenceNumber: String?,
    override val storeCard: StoreCard?,
    override val surcharge: Boolean?,
    override val tipping: Tipping?
) : SuspendAction<Transaction>(), PaymentTransaction {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        onFailure(request, failure)
    }

    /**
     * A null amount prints as "late" and a null scheme as "default"; store card, surcharge and
     * tipping are left out when null, so all-null input gives "amount: late; scheme: default;
     * pos-ref-num: none".
     */
    override fun toString(): String {
        return stringify(
            "PaymentTransaction.callAwait",
            "amount: ${amount ?: "late"}; scheme: ${scheme ?: "default"}; pos-ref-num: ${posReferenceNumber ?: "none"}${if (storeCard != null) "; store-card: $storeCard" else ""}${if (surcharge != null) "; surcharge: $surcharge" else ""}${if (tipping != null) "; tipping: $tipping" else ""}"
        )
    }
}

internal fun paymentAction(amount: Amount?, scheme: Scheme?, posReferenceNumber: String?, storeCard: StoreCard?, surcharge: Boolean?, tipping: Tipping?) =
    PaymentTransactionCall(amount, scheme, posReferenceNumber, storeCard, surcharge, tipping)
