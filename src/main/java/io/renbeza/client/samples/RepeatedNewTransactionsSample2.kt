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
internal val RepeatedNewTransactionsSample2 = fun(requestId: Ref.ObjectRef<String?>) = { c: Client, r: Long, result: Any? ->
    requestId.element = ((result as? List<*>)?.firstOrNull() as Transaction?)?.requestId
    c.clientManager.capabilities.defaultCurrency()?.let { currency ->
        ProcessTransactionSamples.paymentTransactionSample(c, amountOf(500L, currency), requestCode = r)
    }
}
