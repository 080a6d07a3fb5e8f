package io.renbeza.client.meta.request

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Entity
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.ChunkedResultHandler
import io.renbeza.client.transaction.GetTransactions

/**
 * Delegate class to in turn dispatch a get-transactions request. Data is taken from the delegate's arguments, and failures are passed on to the
 * delegate.
 */
internal class GetTransactionsRequest(delegate: ActionDelegate) : ChunkedResultHandler<Transaction>(delegate), GetTransactions {

    /**
     * Arguments map by position: 1 is the batch number, 2 the origin tier, 3 the entity. Each may
     * be null when not given.
     */
    override val batchNumber: String? = delegate.arg1(String::class.java)
    override val origin: Tier? = delegate.arg2(Tier::class.java)
    override val entity: Entity? = delegate.arg3(Entity::class.java)

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // Failures go to the delegate unchanged.
        delegate.callOnFailure(manager, request, failure)
    }

}
