package io.renbeza.client.transaction

import io.renbeza.client.Manager
import io.renbeza.client.Request

/**
 * Runs the [TransactionAction]s of a client: payments, refunds, loyalty, cancellations and queries.
 */
interface TransactionManager : Manager<TransactionAction<*>> {

    override fun options(request: Request): TransactionRequestOptions
}
