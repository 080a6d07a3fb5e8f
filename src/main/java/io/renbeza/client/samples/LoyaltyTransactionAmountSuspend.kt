/*
 * Handles a loyalty token for a request by logging the coroutine context and the token's fields,
 * then answering with half the transaction's amount.
 */
package io.renbeza.client.samples

import io.renbeza.client.Logger
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.transaction.LoyaltyTransaction
import kotlin.coroutines.coroutineContext

internal class LoyaltyTransactionAmountSuspend(private val logger: Logger) : suspend (Request, LoyaltyToken) -> Amount {

    override suspend operator fun invoke(request: Request, loyaltyToken: LoyaltyToken): Amount {
        logger("Coroutine context in 'LoyaltyTransactionOnAmountSuspend': %s", coroutineContext)
        // The cast throws ClassCastException when the request's action is not a
        // LoyaltyTransaction.
        val transaction = request.action as LoyaltyTransaction
        logger(
            "Incoming loyalty token: %s -> (%s, %s, %s, %s)",
            request,
            loyaltyToken.token,
            loyaltyToken.scheme,
            loyaltyToken.partialPan,
            loyaltyToken.aid
        )
        // A null amount throws NullPointerException here; otherwise Amount's own division operator
        // produces the half.
        return transaction.amount!! / 2
    }

}
