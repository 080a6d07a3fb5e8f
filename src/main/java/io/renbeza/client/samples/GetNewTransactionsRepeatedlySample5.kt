package io.renbeza.client.samples

import io.renbeza.client.CapabilitiesUtil
import io.renbeza.client.Client
import io.renbeza.client.domain.DomainUtil

internal object GetNewTransactionsRepeatedlySample5 : (Client, Long, Any?) -> Boolean? {

	/**
	 * Returns null and makes no payment when the capabilities give no default currency.
	 */
	override fun invoke(client: Client, prevTransactionId: Long, result: Any?) =
		CapabilitiesUtil.defaultCurrency(client.clientManager.capabilities)?.let { currency ->

			val amount = DomainUtil.amountOf(1500L, currency)

			ProcessTransactionSamples.paymentTransactionSample(client, amount, prevTransactionId = prevTransactionId)
		}
}
