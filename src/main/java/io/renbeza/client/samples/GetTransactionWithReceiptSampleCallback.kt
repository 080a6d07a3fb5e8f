/*
 * Logs a fetched transaction with its receipt. It compares the receipt's locale with the optional
 * locale given at construction, then prints the receipt in two formats. Failures are logged with
 * an exception built from the failure and the request.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.GetTransaction
import java.util.Locale

class GetTransactionWithReceiptSampleCallback(
    override val requestId: String?,
    private val locale: Locale?,
    private val logger: Logger
) : GetTransaction {

    override fun onFailure(operation: Manager<*>, request: Request, failure: Failure) {
        val message = if (request == null) "Could not get request id for get transaction: %s" else "Could not get transaction: $request -> %s"
        logger(failure.asFailureException(request), message, failure)
    }

    override fun onSuccess(req: Request, result: Transaction) {
        if (result != null) {
            // The transaction must carry a receipt, because a null receipt throws
            // NullPointerException here.
            val receipt = result.receipt!!
            // A null locale and a matching locale log the same message; only a mismatch also logs
            // the requested locale beside the receipt's own.
            if (locale == null) {
                logger("Got transaction with localised receipt: %s -> %s -> %s: %s", req, result, receipt.locale, receipt)
            } else if (locale != receipt.locale) {
                logger("Got transaction with localised receipt in different locale: %s -> %s -> %s (%s): %s", req, result, receipt.locale, locale, receipt)
            } else {
                logger("Got transaction with localised receipt: %s -> %s -> %s: %s", req, result, receipt.locale, receipt)
            }
            logger("Standard receipt format for %s processor: %s -> %s", result.acquirer?.processor ?: "unknown", receipt.templateId, receipt.format())
            // Renders the same receipt again through the format overload that takes an Int, a
            // Boolean and a Char, here 32, false and '*'.
            logger("Other receipt format: %s", receipt.format(32, false, '*'))
        } else {
            logger("No such transaction: %s", req)
        }
    }

}
