/*
 * Acts as a LoyaltyTransaction with optional tipping. When a loyalty token arrives, it logs the
 * token and answers with an amount derived from the one given at construction. On failure it logs
 * a message that carries the label and the request's compatibility option. On success it logs the
 * tip, the employee and each amount field of the result, one per line.
 */
package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Tipping
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.amountAdded
import io.renbeza.client.domain.amountSubtotal
import io.renbeza.client.domain.amountTip
import io.renbeza.client.domain.amountWithoutTip
import io.renbeza.client.domain.component1
import io.renbeza.client.domain.component2
import io.renbeza.client.transaction.LoyaltyTransaction

class LoyaltyTippingPayment(

        override val amount: Amount,

        override val tipping: Tipping?,

        private val logger: Logger,

        private val label: String

) : LoyaltyTransaction {

    /**
     * Logs the token's value, scheme, partial PAN and aid, then passes amount.div(2) back through
     * the callback instead of the construction amount.
     */
    override fun onAmount(request: Request, loyaltyToken: LoyaltyToken, callback: Action.Callback<Amount>) {
        logger.invoke("Incoming loyalty token for loyalty payment %s tipping: %s -> (%s, %s, %s, %s)", label, request, loyaltyToken.token, loyaltyToken.scheme, loyaltyToken.partialPan, loyaltyToken.aid)
        callback.invoke(request, amount.div(2))
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // Falls back to the text "default" when request or its options are null.
        val compatibility = request?.options?.compatibility ?: "default"
        val what = if (request == null)
            "Could not get request id for loyalty payment %s tipping: %s"
        else
            "Could not process loyalty payment $label tipping and $compatibility compatibility, failure: ${failure.code} -> ${failure.message.replace("%", "%%")}; $request -> %s"
        logger.invoke(failure.asFailureException(request), what, failure)
    }

    override fun onSuccess(request: Request, result: Transaction) {
        val compatibility = request.options.compatibility
        logger.invoke("Processed loyalty payment %s tipping and %s compatibility: %s -> (%s, %s) = %s", label, compatibility, request, result.amountTip, result.amountWithoutTip, result)
        // Runs only when the result has a tip, and unpacks it with the imported component1 and
        // component2.
        result.tip?.run { logger.invoke("- Tip:                %s", component1()); logger.invoke("- Employee:           %s", component2()) }
        // The breakdown lines read amount extension properties from the domain package, ending
        // with the final amount of the result.
        logger.invoke("- Amount tip:         %s", result.amountTip)
        logger.invoke("- Amount without tip: %s", result.amountWithoutTip)
        logger.invoke("- Amount added:       %s", result.amountAdded)
        logger.invoke("- Amount subtotal:    %s", result.amountSubtotal)
        logger.invoke("- Amount final:       %s", result.amount)
    }

}
