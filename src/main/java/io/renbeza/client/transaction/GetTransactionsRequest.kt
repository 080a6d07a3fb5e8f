/*
 * Builds a request for transactions filtered by an optional batch number and either an entity or
 * an origin tier, passing the caller's callback and the value 1_000 to CappedListAction. Request
 * events reach the inherited handling and then the callback, while failures go only to the
 * inherited handling.
 */
package io.renbeza.client.transaction

import io.renbeza.client.meta.dispatch.callMethod
import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Entity
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.CappedListAction

internal class GetTransactionsRequest(override val entity: Entity?,
                             override val origin: Tier?,
                             override val batchNumber: String?,
                             private val requestCallback: CallerCallback<List<Transaction>>,
                             private val requestId: Long?)
    : GetTransactions, CappedListAction<Transaction>(requestCallback, 1_000) {

    override fun onFailure(manager: Manager<*>, client: Request, failure: Failure) {
        super<CappedListAction>.onFailure(manager, client, failure)
    }

    override fun onRequest(client: Request) {
        // The inherited request handling runs first, and only then is the caller's callback
        // notified.
        super.onRequest(client)
        requestCallback.onRequest(client)

    }

    /**
     * When entity is set, origin is left out of the text; with all three null this yields
     * "batch-number: none; origin: any".
     */
    override fun toString() = callMethod("GetTransactions.call", requestId,
        "batch-number: ${batchNumber ?: "none"}; ${entity?.let { "entity: $it" } ?: "origin: ${origin ?: "any"}"}")

}
