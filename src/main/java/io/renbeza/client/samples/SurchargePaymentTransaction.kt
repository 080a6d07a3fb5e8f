/*
 * Runs a payment with an optional surcharge flag and logs how the final amount breaks down.
 * onSuccess reads the amountWithoutSurcharge and amountSurcharge extension properties of the
 * result. It logs them next to the result's own surcharge and amount fields, first in a summary
 * line and then one per line. onFailure gives a readable text for an unconfirmed surcharge and
 * otherwise uses the failure's own message.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.amountSurcharge
import io.renbeza.client.domain.amountWithoutSurcharge
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.transaction.TransactionFailures

class SurchargePaymentTransaction(override val amount: Amount, override val surcharge: Boolean?, private val logger: Logger, private val label: String) : PaymentTransaction {

    override fun onSuccess(request: Request, result: Transaction) {
        // The !! throws when the request has no options.
        val compatibility = request.options!!.compatibility
        val amountWithoutSurcharge = result.amountWithoutSurcharge
        val surchargeAmount = result.amountSurcharge

        // The tuple lists the surcharge amount first and the amount without surcharge second, the
        // reverse of the detail lines below.
        logger("Processed payment %s surcharge and %s compatibility: %s -> (%s, %s) = %s", label, compatibility, request, surchargeAmount, amountWithoutSurcharge, result)
        logger("- Amount without surcharge:    %s", amountWithoutSurcharge)
        logger("- Surcharge amount:            %s", surchargeAmount)
        // The result's surcharge field is logged as it is, under the label "minor unit", separate
        // from the two extension values.
        logger("- Surcharge in the minor unit: %s", result.surcharge)
        logger("- Final amount:                %s", result.amount)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        val compatibility = request?.options?.compatibility ?: "default"
        // The null branch reports that no request id was obtained; the other branch includes the
        // request and the failure code.
        when (request) {
            null -> logger(failure.asFailureException(request), "Could not get request id for payment " + label + " surcharge %s: %s", failure)
            else -> {
                // Only TRANSACTION_SURCHARGE_NOT_CONFIRMED gets a fixed text.
                val message = when(failure.code) {
                    TransactionFailures.TRANSACTION_SURCHARGE_NOT_CONFIRMED -> "surcharge not confirmed"
                    else -> failure.message
                }
                // The message is built by string concatenation, so failure fills only the final
                // %s.
                logger(failure.asFailureException(request), "Could not process payment " + label + " surcharge and " + compatibility + " compatibility, failure: " + failure.code + " -> " + message + "; " + request + " -> %s", failure)
            }
        }
    }
}
