package io.renbeza.client.samples

import io.renbeza.client.Client
import kotlin.jvm.internal.Ref

/** Runs [getNewTransactionsSample] with the request id currently held in the given reference. */
internal val RepeatedNewTransactionsSample1 = fun(n: Ref.ObjectRef<String?>) = { c: Client, r: Long, _: Any? ->
    GetTransactionSamples.getNewTransactionsSample(c, n.element, requestCode = r)
}
