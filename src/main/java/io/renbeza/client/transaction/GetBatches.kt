package io.renbeza.client.transaction

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Privileges
import io.renbeza.client.domain.Batch
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.transaction.TransactionRequests

/**
 * Reads the batches of the Renbeza app.
 */
@Require(Privileges.GET_TRANSACTIONS, Privileges.GET_TRANSACTIONS_REMOTE)
interface GetBatches : TransactionAction<List<Batch>> {

    companion object Caller : Action.Caller {

        @Require(Privileges.GET_TRANSACTIONS, Privileges.GET_TRANSACTIONS_REMOTE)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: TransactionManager,
            requestCode: Long? = null,
            callback: CallerCallback<List<Batch>>
        ) = TransactionRequests.sendRequest(manager, requestCode, false, GetBatchesCall(callback, requestCode))
    }
}
