package io.renbeza.client.samples

import io.renbeza.client.defaultCurrency
import io.renbeza.client.Client
import io.renbeza.client.domain.amountOf
import io.renbeza.client.domain.Transaction
import kotlin.jvm.internal.Ref

/**
 * Stores the request id of the first transaction in the result, then runs a payment sample in the
 * default currency, if there is one.
 */
internal val RememberNewestAndPay500Step = fun(requestId: Ref.ObjectRef<String?>) = { client: Client, requestCode: Long, result: Any? ->
    requestId.element = ((result as? List<*>)?.firstOrNull() as Transaction?)?.requestId
    client.clientManager.capabilities.defaultCurrency()?.let { currency ->
        ProcessTransactionSamples.paymentTransactionSample(client, amountOf(500L, currency), requestCode = requestCode)
    }
}
