/*
 * Makes a payment with a receipt for a fixed amount in the client's default currency.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.defaultCurrency
import io.renbeza.client.domain.amountOf

private object PaymentSampleStep : (Client, Long, Any?) -> Boolean? {

    override fun invoke(client: Client, requestCode: Long, result: Any?): Boolean? =
        client.clientManager.capabilities.defaultCurrency()?.let { currency ->
            ProcessTransactionSamples.paymentTransactionWithReceiptSample(
                client,
                amountOf(100000L, currency),
            )
        }

}
