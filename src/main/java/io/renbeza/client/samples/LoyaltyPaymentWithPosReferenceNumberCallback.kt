/*
 * Runs a loyalty payment that carries a POS reference number and answers the loyalty token with
 * half the configured amount. Both outcomes are logged with the request's compatibility option. On
 * success, the transaction is logged as JSON, and the wording depends on whether the returned
 * transaction has a POS reference number.
 */
package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.ShortLived
import io.renbeza.client.toJson
import io.renbeza.client.transaction.LoyaltyTransaction

class LoyaltyPaymentWithPosReferenceNumberCallback(
        override val amount             : Amount,
        override val scheme             : Scheme?,
        override val posReferenceNumber : String,
        val logger                      : Logger,
) : LoyaltyTransaction {

    override fun onSuccess(request: Request, result: Transaction) {
        val posRef = result.posReferenceNumber
        val compatibility = request.options.compatibility
        // Checks the returned transaction's POS reference number, not the one sent, so a result
        // without one is logged that way even though a value was sent.
        if (posRef == null)
            logger("Processed loyalty payment with %s compatibility without pos reference number: %s -> %s", compatibility, request, result.toJson())
        else
            logger("Processed loyalty payment with %s compatibility with pos reference number: %s -> %s = %s", compatibility, request, posRef, result.toJson())
    }

    override fun onAmount(request: Request, @ShortLived loyaltyToken: LoyaltyToken, callback: Action.Callback<Amount>) {
        logger("Incoming loyalty token: %s -> (%s, %s, %s, %s)", request, loyaltyToken.token, loyaltyToken.scheme, loyaltyToken.partialPan, loyaltyToken.aid)
        // As with the amount itself, 100 is answered with 50.
        callback(request, amount / 2)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // Uses the text "default" when options or compatibility is null. The value is written
        // straight into the message rather than passed as a format argument.
        val compatibility = request?.options?.compatibility ?: "default"
        logger(failure.asFailureException(request),
            if (request == null) "Could not get request id for loyalty payment: %s"
            else "Could not process loyalty payment with $compatibility compatibility: $request -> %s",
            failure
        )
    }
}
