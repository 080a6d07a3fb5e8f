package io.renbeza.client.transaction

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Privileges
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.transaction.TransactionRequests
import java.util.Locale

/**
 * Reads the transaction with [requestId]; with a locale, also its receipt in that locale.
 */
@Require(Privileges.GET_TRANSACTIONS, Privileges.GET_TRANSACTIONS_REMOTE)
interface GetTransaction : TransactionAction<Transaction> {

    val requestId: String?

    companion object Caller : Action.Caller {

        @Require(Privileges.GET_TRANSACTIONS, Privileges.GET_TRANSACTIONS_REMOTE)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: TransactionManager,
            requestId: String,
            locale: Locale? = null,
            requestCode: Long? = null,
            callback: CallerCallback<Transaction?>
        ) = TransactionRequests.sendRequest(manager, requestCode, false, GetTransactionCall(requestId, callback, requestCode, locale), locale)
    }
}
