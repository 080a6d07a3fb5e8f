package io.renbeza.client.transaction

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Privileges
import io.renbeza.client.domain.Receipt
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.transaction.TransactionRequests
import java.util.Locale

/**
 * Reads the receipt of the transaction with [requestId].
 */
@Require(Privileges.GET_TRANSACTIONS, Privileges.GET_TRANSACTIONS_REMOTE)
interface GetReceipt : TransactionAction<Receipt> {

    val requestId: String?

    companion object Caller : Action.Caller {

        @Require(Privileges.GET_TRANSACTIONS, Privileges.GET_TRANSACTIONS_REMOTE)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: TransactionManager,
            requestId: String?,
            locale: Locale? = null,
            requestCode: Long? = null,
            callback: CallerCallback<Receipt>
        ) = TransactionRequests.sendRequest(manager, requestCode, false, GetReceiptCall(requestId, callback, requestCode, locale), locale)
    }
}
