/*
 * Runs a loyalty payment and logs each step. When the loyalty token arrives, it answers with half
 * the configured amount. It then logs the scheme, store and transaction on success, or the failure
 * and any failure message on error.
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
import io.renbeza.client.transaction.LoyaltyTransaction

class LoyaltyPaymentCallback(
        override val amount: Amount,
        override val scheme: Scheme?,
        val logger    : Logger,
) : LoyaltyTransaction {

    override fun onSuccess(request: Request, result: Transaction) {
        logger("Processed loyalty payment with scheme: %s -> %s: %s -> %s", request, result.scheme, result.store, result)
    }

    override fun onAmount(request: Request, @ShortLived loyaltyToken: LoyaltyToken, callback: Action.Callback<Amount>) {
        logger("Incoming loyalty token: %s -> (%s, %s, %s, %s)", request, loyaltyToken.token, loyaltyToken.scheme, loyaltyToken.partialPan, loyaltyToken.aid)
        // Answers the amount request with half the configured amount, so an amount of 100 is
        // answered with 50.
        callback(request, amount / 2)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        var message = if (request == null) "Could not get request id for loyalty payment: %s" else "Could not process loyalty payment: $request -> %s"
        // Percent signs in the failure message are doubled because the message is used as a format
        // string. For example, "50% off" becomes "50%% off" and is printed as "50% off" instead of
        // being read as a placeholder.
        if (failure.failureMessage != null) message += " - failure message: ${failure.failureMessage?.replace("%", "%%")}"
        logger(failure.asFailureException(request), message, failure)
    }
}
