/*
 * Holds the optional entity, origin tier and batch number for a paged transaction list request,
 * created through transactionsAction; failures go to the two-argument onFailure with the manager
 * dropped.
 */
package io.renbeza.client.transaction

import io.renbeza.client.Entity
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.PagedList

internal class GetTransactionsCall(
    override val entity: Entity?,
    override val origin: Tier?,
    override val batchNumber: String?
) : PagedList<Transaction>(1000),
    GetTransactions {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        onFailure(request, failure)
    }

    /**
     * Entity wins in the text: origin appears only when entity is null, so a null entity and a
     * null origin give "origin: any".
     */
    override fun toString(): String {
        return stringify(
            "GetTransactions.callAwait",
            "batch-number: ${batchNumber ?: "none"}; ${if (entity != null) "entity: $entity" else "origin: ${origin ?: "any"}"}"
        )
    }
}

internal fun transactionsAction(entity: Entity?, origin: Tier?, batchNumber: String?) = GetTransactionsCall(entity, origin, batchNumber)
