package io.renbeza.client.transaction

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.Privileges
import io.renbeza.client.Tier
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.transaction.TransactionRequests

/**
 * Finishes the pending transaction with [requestId], or the first pending one when null.
 */
@Require(Privileges.GET_TRANSACTIONS_REMOTE, Privileges.PURCHASE, Privileges.REFUND)
interface ProcessPendingTransaction : TransactionAction<Transaction>, MustRemainInBackground<Transaction> {

    val requestId: String?
        get() = null

    companion object Caller : Action.Caller {

        @Require(Privileges.GET_TRANSACTIONS_REMOTE, Privileges.PURCHASE, Privileges.REFUND)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: TransactionManager,
            requestId: String? = null,
            receipt: Tier? = null,
            process: Boolean? = true,
            requestCode: Long? = null,
            callback: CallerCallback<Transaction>
        ) = TransactionRequests.sendRequest(manager, requestCode, process, PendingTransactionRequest(requestId, callback, requestCode, receipt))
    }
}
