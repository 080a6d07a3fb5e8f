/*
 * Logs the result of a receipt request, telling apart a missing receipt, a receipt in the
 * requested locale or with no locale asked for, and one returned in a different locale. Failures
 * are logged with a separate message when the request is null.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Receipt
import io.renbeza.client.transaction.GetReceipt
import java.util.Locale

internal class GetReceiptSampleReceipt(
	override val requestId: String?,
	private val locale: Locale?,
	private val logger: Logger,
) : GetReceipt {

	override fun onSuccess(request: Request, result: Receipt) {

		when (result) {
			null ->
				logger("No such receipt: %s", request)

			else -> when (locale) {
				// With no locale requested there is nothing to compare, so the receipt counts as
				// localised.
				null ->
					logger("Got localised receipt: %s -> %s: %s", request, result.locale, result)

				else -> when (locale) {
					// Uses equals between the requested locale and the receipt's own locale.
					result.locale ->
						logger("Got localised receipt: %s -> %s: %s", request, result.locale, result)

					else ->
						logger("Got localised receipt in different locale: %s -> %s (%s): %s", request, result.locale, locale, result)
				}
			}
		}
	}

	override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = logger.invoke(failure.asFailureException(request),
		when (request) {
			null ->
				"Could not get request id for get receipt: %s"

			else ->
				"Could not get receipt: $request -> %s"
		}, failure).let { }
}
