/*
 * Logs refund outcomes, and on failure appends the failure's own message to the log text when one
 * exists.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.RefundTransaction

class RefundTransactionSampleRefund(override val amount: Amount?, override val scheme: Scheme?, private val logger: Logger) : RefundTransaction {

    //<snippet>
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // The text is built in steps so the optional failure message can be added after the base
        // text.
        val message = StringBuilder()
        if (request == null) {
            message.append("Could not get request id for refund: %s")
        } else {
            message.append("Could not process refund: $request -> %s")
        }
        // Each % is doubled so text from the failure message stays literal, since the whole string
        // is used as a format with failure as its single argument.
        failure.failureMessage?.let { message.append(" - failure message: ${it.replace("%", "%%")}") }

        logger(failure.asFailureException(request), message.toString(), failure)
    }
    //</snippet>

    //<snippet>
    override fun onSuccess(request: Request, transaction: Transaction) {
        logger("Processed refund: %s -> %s: %s", request, transaction.store, transaction)
    }
    //</snippet>

}
