package io.renbeza.client.samples

import io.renbeza.client.Client
import kotlin.jvm.internal.Ref

/** Runs [getNewTransactionsSample] with the request id currently held in the given reference. */
internal val GetNewTransactionsStep = fun(requestId: Ref.ObjectRef<String?>) = { client: Client, requestCode: Long, _: Any? ->
    GetTransactionSamples.getNewTransactionsSample(client, requestId.element, requestCode = requestCode)
}
