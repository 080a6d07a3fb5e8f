/*
 * Builds the process-pending action. processPendingAction wraps an optional request id and receipt
 * tier in a private call object exposed as a SuspendAction yielding a Transaction, and that object
 * forwards failures without the manager.
 */
package io.renbeza.client.transaction

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.SuspendAction

private class ProcessPendingTransactionCall(override val requestId: String?,
                                            private val receipt: Tier?) : SuspendAction<Transaction>(), ProcessPendingTransaction {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) =
        onFailure(request, failure)

    /**
     * A null request id shows as first and a null receipt shows as no.
     */
    override fun toString() =
        stringify("ProcessPendingTransaction.callAwait", "request-id: ${requestId ?: "first"}; receipt: ${receipt ?: "no"}")

}

internal fun processPendingAction(requestId: String?, receipt: Tier?): SuspendAction<Transaction> = ProcessPendingTransactionCall(requestId, receipt)
