/*
 * Pays amountOf(1500L) in the default currency taken from the client's capabilities, and answers
 * null without paying when no default currency is available.
 */
package io.renbeza.client.samples

import io.renbeza.client.defaultCurrency
import io.renbeza.client.Client
import io.renbeza.client.domain.amountOf

internal object Pay1500Step : (Client, Long, Any?) -> Boolean? {

	override fun invoke(client: Client, requestCode: Long, result: Any?) =
		client.clientManager.capabilities.defaultCurrency()?.let { currency ->

			val amount = amountOf(1500L, currency)

			ProcessTransactionSamples.paymentTransactionSample(client, amount, requestCode = requestCode)
		}
}
