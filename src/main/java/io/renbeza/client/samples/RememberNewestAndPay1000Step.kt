/*
 * Stores the first transaction from the previous step's list in the shared reference, then pays
 * amountOf(1000L) in the default currency.
 */
package io.renbeza.client.samples

import io.renbeza.client.defaultCurrency
import io.renbeza.client.Client
import io.renbeza.client.domain.amountOf
import io.renbeza.client.domain.Transaction
import kotlin.jvm.internal.Ref

internal class RememberNewestAndPay1000Step(
	private val requestId: Ref.ObjectRef<String?>,
) : (Client, Long, Any?) -> Boolean? {

	override fun invoke(client: Client, requestCode: Long, transactions: Any?): Boolean? {
		// Remember the newest transaction seen, so the next call only gets newer ones
		requestId.apply { element = ((transactions as? List<*>)?.firstOrNull() as Transaction?)?.requestId }

		// The request id is stored even when no default currency exists and this step answers
		// null.
		return client.clientManager.capabilities.defaultCurrency()?.let { currency ->

			val amount = amountOf(1000L, currency)

			ProcessTransactionSamples.paymentTransactionSample(client, amount, requestCode = requestCode)
		}
	}
}
