/*
 * Logs the outcome of a PaymentTransaction built with an amount and an optional scheme. On failure
 * it forms a message, adds the failure's own message when there is one, and logs it with an
 * exception built from the failure. On success it picks one of five messages by comparing the
 * requested scheme with the scheme on the result.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.PaymentTransaction

class SamplePayment(

		override val amount: Amount,

		override val scheme: Scheme?,

		private val logger: Logger

) : PaymentTransaction {

	override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
		// A var, so the failure message can be added to it below.
		var msg = if (request == null)
			"Could not get request id for payment: %s"
		else
			"Could not process payment: $request -> %s"
		// Appends only when failureMessage is non-null, doubling each % so the logger's formatting
		// leaves it as text.
		failure.failureMessage?.let { msg = "$msg - failure message: ${it.replace("%", "%%")}" }
		logger.invoke(failure.asFailureException(request), msg, failure)
	}

	override fun onSuccess(request: Request, result: Transaction) {
		// Null means no scheme was asked for, NO_SCHEME means none was asked for explicitly, and
		// anything else was named. A non-null result.scheme under the first two branches is logged
		// as the default.
		when (this.scheme) {
			null -> when (result.scheme) {
				null -> logger.invoke("Processed payment with no scheme (no default): %s -> %s: %s", request, result.store, result)
				else -> logger.invoke("Processed payment with default scheme: %s -> %s: %s -> %s", request, result.store, result.scheme, result)
			}
			Scheme.NO_SCHEME -> when (result.scheme) {
				null -> logger.invoke("Processed payment with no scheme: %s -> %s: %s", request, result.store, result)
				else -> logger.invoke("Processed payment with default scheme (ignored no scheme): %s -> %s: %s -> %s", request, result.store, result.scheme, result)
			}
			else -> logger.invoke("Processed payment with specified scheme: %s -> %s: %s -> %s", request, result.store, result.scheme, result)
		}
	}

}
