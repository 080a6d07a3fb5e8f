/*
 * Refund sample keyed by a POS reference number instead of a scheme. It logs the request's
 * compatibility option in both outcomes. On success it also logs whether the returned transaction
 * carries a reference number, serialising the transaction with toJson.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Transaction
import io.renbeza.client.toJson
import io.renbeza.client.transaction.RefundTransaction

class RefundTransactionWithPosReferenceNumberSampleRefund(override val amount: Amount?, override val posReferenceNumber: String, private val logger: Logger) : RefundTransaction {

    //<snippet>
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // Safe calls fall back to the text default when options or compatibility is null.
        val compatibility = request?.options?.compatibility ?: "default"
        if (request == null) {
            logger(failure.asFailureException(request), "Could not get request id for refund: %s", failure)
        } else {
            logger(failure.asFailureException(request), "Could not process refund with $compatibility compatibility: $request -> %s", failure)
        }
    }
    //</snippet>

    //<snippet>
    override fun onSuccess(request: Request, transaction: Transaction) {
        val posReferenceNumber = transaction.posReferenceNumber
        val compatibility = request.options.compatibility
        // A transaction without a reference number takes the three-argument message; otherwise the
        // number sits between the request and the JSON.
        if (posReferenceNumber == null) {
            logger("Processed refund with %s compatibility without pos reference number: %s -> %s", compatibility, request, transaction.toJson())
        } else {
            logger("Processed refund with %s compatibility with pos reference number: %s -> %s = %s", compatibility, request, posReferenceNumber, transaction.toJson())
        }
    }
    //</snippet>

}
