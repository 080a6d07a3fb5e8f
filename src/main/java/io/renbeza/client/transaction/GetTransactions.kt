package io.renbeza.client.transaction

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Entity
import io.renbeza.client.Privileges
import io.renbeza.client.Tier
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.transaction.TransactionRequests

/**
 * Reads the transactions of a batch, or of the open batch when [batchNumber] is null, by entity or origin.
 */
@Require(Privileges.GET_TRANSACTIONS, Privileges.GET_TRANSACTIONS_REMOTE)
interface GetTransactions : TransactionAction<List<Transaction>> {

    val entity: Entity?
        get() = null
    val origin: Tier?
        get() = null
    val batchNumber: String?
        get() = null

    companion object Caller : Action.Caller {

        @Require(Privileges.GET_TRANSACTIONS, Privileges.GET_TRANSACTIONS_REMOTE)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: TransactionManager,
            batchNumber: String? = null,
            origin: Tier? = null,
            entity: Entity? = null,
            requestCode: Long? = null,
            callback: CallerCallback<List<Transaction>>
        ) = TransactionRequests.sendRequest(manager, requestCode, false, GetTransactionsRequest(entity, origin, batchNumber, callback, requestCode))
    }
}
