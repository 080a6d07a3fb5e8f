package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Tipping
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.amountTip
import io.renbeza.client.domain.amountWithoutTip
import io.renbeza.client.transaction.PaymentTransaction

/**
 * Payment with the given [tipping] options; logs the tip breakdown on success.
 */
class PaymentTransactionWithTippingSamplePayment(
        override val amount: Amount,
        override val tipping: Tipping?,
        private val logger: Logger,
        private val label: String,
) : PaymentTransaction {

    override fun onSuccess(request: Request, result: Transaction) {
        logger("Processed payment %s tipping and %s compatibility: %s -> (%s, %s) = %s", label, request.options.compatibility, request, result.amountTip, result.amountWithoutTip, result)
        result.tip?.run { logger("- Tip:                %s", amount); logger("- Employee:           %s", employeeReference) }
        logger("- Amount final:       %s", result.amount)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        val compatibility = request.options.compatibility ?: "default"
        logger(failure.asFailureException(request), "Could not process payment $label tipping and $compatibility compatibility, failure: ${failure.code} -> ${failure.message.replace("%", "%%")}; $request -> %s", failure)
    }
}
