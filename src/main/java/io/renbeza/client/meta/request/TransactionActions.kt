/*
 * Turns a generic transaction action into the concrete request object for its type. createAction
 * asks the delegate for its declared type through the manager's client view. It then builds the
 * matching wrapper, which reads its own arguments from that same delegate. The file also holds a
 * shared default amount and a message for a missing request id.
 */
package io.renbeza.client.meta.request

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Manager
import io.renbeza.client.domain.Amount
import io.renbeza.client.meta.dispatch.asClientManager
import io.renbeza.client.transaction.CancelTransaction
import io.renbeza.client.transaction.GetBatches
import io.renbeza.client.transaction.GetReceipt
import io.renbeza.client.transaction.GetTransaction
import io.renbeza.client.transaction.GetTransactions
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.transaction.ProcessPendingTransaction
import io.renbeza.client.transaction.RefundTransaction
import io.renbeza.client.transaction.TransactionAction

val defaultAmount = Amount(-1, "DKK")
const val missingRequestIdMessage = "missing transaction request id"

/** Wraps a delegate action in the matching request type, or returns null for an unknown type. */
fun TransactionAction<*>.createAction(manager: Manager<TransactionAction<*>>): TransactionAction<*>? {
    // An action that is not an ActionDelegate comes back unchanged. The caller therefore gets a
    // wrapper, the original action, or null.
    return if (this is ActionDelegate) {
        val clientManager = manager.asClientManager()
        val type = this.type(clientManager)
        // Each branch matches a Class by equality, so only the exact listed interface is
        // recognised. A subtype or any unlisted type falls to else and produces null.
        when (type) {
            PaymentTransaction::class.java -> {
                PaymentAction(this)
            }
            LoyaltyTransaction::class.java -> {
                LoyaltyTransactionRequest(this)
            }
            RefundTransaction::class.java -> {
                RefundAction(this)
            }
            GetTransaction::class.java -> {
                GetTransactionRequest(this)
            }
            GetReceipt::class.java -> {
                GetReceiptRequest(this)
            }
            GetTransactions::class.java -> {
                GetTransactionsRequest(this)
            }
            GetBatches::class.java -> {
                GetBatchesRequest(this)
            }
            CancelTransaction::class.java -> {
                CancelTransactionRequest(this)
            }
            ProcessPendingTransaction::class.java -> {
                ProcessPendingAction(this)
            }
            else -> null
        }
    } else this
}
