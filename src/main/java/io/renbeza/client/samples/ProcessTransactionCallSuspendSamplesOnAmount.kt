package io.renbeza.client.samples

import io.renbeza.client.Logger
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.transaction.LoyaltyTransaction
import kotlin.coroutines.coroutineContext

/**
 * Collection of suspend transaction processing samples
 */
class ProcessTransactionCallSuspendSamplesOnAmount {

  /**
   * A suspend loyalty amount callback, which will halve the given transaction amount
   */
  private fun loyaltyTransactionOnAmount(logger: Logger): suspend (Request, LoyaltyToken) -> Amount = { request, loyaltyToken ->
    logger("Coroutine context in 'LoyaltyTransactionOnAmountSuspend': %s", coroutineContext)

    val transaction = request.action as LoyaltyTransaction
    logger("Incoming loyalty token: %s -> (%s, %s, %s, %s)",
      request, loyaltyToken.token, loyaltyToken.scheme, loyaltyToken.partialPan, loyaltyToken.aid)

    transaction.amount!! / 2
  }

}
