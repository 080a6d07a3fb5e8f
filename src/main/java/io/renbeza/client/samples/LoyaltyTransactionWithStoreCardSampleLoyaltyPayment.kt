package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.ShortLived
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.StoreCard

/**
 * Loyalty payment with the given [storeCard] option; logs the stored card token on success.
 */
class LoyaltyTransactionWithStoreCardSampleLoyaltyPayment(
        override val amount: Amount,
        override val storeCard: StoreCard?,
        private val logger: Logger,
        private val label: String,
) : LoyaltyTransaction {

    override fun onAmount(request: Request, @ShortLived token: LoyaltyToken, callback: Action.Callback<Amount>) {
        logger("Incoming loyalty token for loyalty payment %s store card: %s -> (%s, %s, %s, %s)", label, request, token.token, token.scheme, token.partialPan, token.aid)
        callback(request, amount / 2)
    }

    override fun onSuccess(request: Request, result: Transaction) {
        logger("Processed loyalty payment %s store card with %s compatibility: %s -> (%s, %s) = %s", label, request.options.compatibility, request, result.cardToken, result.cardStored, result)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        val compatibility = request.options.compatibility ?: "default"
        logger(failure.asFailureException(request), "Could not process loyalty payment $label store card with $compatibility compatibility, failure: ${failure.code} -> ${failure.message.replace("%", "%%")}; $request -> %s", failure)
    }
}
