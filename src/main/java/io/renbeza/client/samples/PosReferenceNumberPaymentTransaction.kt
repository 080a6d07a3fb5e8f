/*
 * Logs the outcome of a payment that is given a POS reference number. onSuccess reports the
 * compatibility mode of the request's options and whether the returned Transaction carries a
 * reference number. onFailure turns the Failure into an exception with asFailureException and logs
 * it. amount and posReferenceNumber are exposed through the PaymentTransaction overrides, and
 * every message goes to the injected logger.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Transaction
import io.renbeza.client.toJson
import io.renbeza.client.transaction.PaymentTransaction

class PosReferenceNumberPaymentTransaction(override val amount: Amount, override val posReferenceNumber: String, private val logger: Logger) : PaymentTransaction {

    override fun onSuccess(request: Request, result: Transaction) {
        val posRefNo = result.posReferenceNumber
        // The !! throws if the request has no options, so a successful callback relies on options
        // being set.
        val compatibility = request.options!!.compatibility

        when {
            // With no reference number the message leaves it out; otherwise it is placed between
            // the request and the JSON result.
            posRefNo == null -> logger("Processed payment with %s compatibility without pos reference number: %s -> %s", compatibility, request, result.toJson())
            else -> logger("Processed payment with %s compatibility with pos reference number: %s -> %s = %s", compatibility, request, posRefNo, result.toJson())
        }
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // Falls back to the text "default" when the request or its options are absent.
        val compatibility = request?.options?.compatibility ?: "default"
        // In the else branch, compatibility and request are put into the format string by Kotlin
        // templates, so failure fills the only %s.
        when (request) {
            null -> logger(failure.asFailureException(request), "Could not get request id for payment: %s", failure)
            else -> logger(failure.asFailureException(request), "Could not process payment with $compatibility compatibility: $request -> %s", failure)
        }
    }
}
