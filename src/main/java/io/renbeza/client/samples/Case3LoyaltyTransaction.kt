/*
 * Implements a loyalty transaction that charges a fixed amount and logs each callback it receives,
 * together with the scope, dispatcher and current thread name. The amount is computed once at
 * construction from the client's capabilities, onAmount hands that same value back through the
 * callback, and onSuccess and onFailure only log.
 */
package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.defaultCurrency
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.amountOf
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.ShortLived
import io.renbeza.client.transaction.LoyaltyTransaction

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Example loyalty transaction that logs each callback together with the coroutine scope, dispatcher and current thread name */
class Case3LoyaltyTransaction(client: Client, private val logger: Logger, private val scope: CoroutineScope, private val dispatcher: CoroutineDispatcher) : LoyaltyTransaction {

    /**
     * Computed once per instance as 256 in the currency that defaultCurrency returns when given
     * "DKK"; the !! throws during construction if that call yields null.
     */
    override val amount: Amount? = amountOf(256L, client.clientManager.capabilities.defaultCurrency("DKK")!!)
    override fun onAmount(request: Request, @ShortLived loyaltyToken: LoyaltyToken, callback: Action.Callback<Amount>) {
        logger.invoke("Case 3: invoked on '%s: %s=%s', onAmount: %s", scope, dispatcher, Thread.currentThread().name, loyaltyToken)
        // Replies with the amount fixed at construction; the loyalty token is only logged and
        // never stored.
        callback(request, amount!!)
    }
    override fun onSuccess(request: Request, result: Transaction) {
        logger.invoke("Case 3: invoked on '%s: %s=%s', onSuccess: %s", scope, dispatcher, Thread.currentThread().name, result)
    }
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        logger.invoke("Case 3: invoked on '%s: %s=%s', onFailure: %s", scope, dispatcher, Thread.currentThread().name, failure)
    }

}
