package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.ShortLived
import io.renbeza.client.transaction.LoyaltyTransaction

/**
 * Loyalty payment that logs each processing update of its request and answers the token with half the amount.
 */
class LoyaltyTransactionWithProcessingUpdatesSampleLoyaltyPayment(
        override val amount: Amount,
        override val scheme: Scheme?,
        private val logger: Logger,
) : LoyaltyTransaction, RequestHandler {

    override fun onProcessing(request: Request, update: String?) {
        logger("Processing update for loyalty payment: %s -> %s", request, update)
    }

    override fun onAmount(request: Request, @ShortLived token: LoyaltyToken, callback: Action.Callback<Amount>) {
        logger("Incoming loyalty token: %s -> (%s, %s, %s, %s)", request, token.token, token.scheme, token.partialPan, token.aid)
        callback(request, amount / 2)
    }

    override fun onSuccess(request: Request, result: Transaction) {
        logger("Processed loyalty payment with processing updates: %s -> %s: %s", request, result.store, result)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        logger(failure.asFailureException(request), "Could not process loyalty payment: $request -> %s", failure)
    }
}
