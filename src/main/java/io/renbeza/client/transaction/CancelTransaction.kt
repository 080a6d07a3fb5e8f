package io.renbeza.client.transaction

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.Privileges
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.transaction.TransactionRequests
import java.util.Locale

/**
 * Cancels the transaction with [requestId], or the latest one when null.
 */
@Require(Privileges.CANCELLATION)
interface CancelTransaction : TransactionAction<Transaction>, MustRemainInBackground<Transaction> {

    val requestId: String?
        get() = null

    companion object Caller : Action.Caller {

        @Require(Privileges.CANCELLATION)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: TransactionManager,
            requestId: String? = null,
            locale: Locale? = null,
            process: Boolean? = true,
            requestCode: Long? = null,
            callback: CallerCallback<Transaction>
        ) = TransactionRequests.sendRequest(manager, requestCode, process, CancelTransactionCall(requestId, callback, requestCode, locale), locale)
    }
}
