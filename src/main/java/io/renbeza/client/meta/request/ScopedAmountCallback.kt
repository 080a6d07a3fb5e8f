package io.renbeza.client.meta.request

import io.renbeza.client.Action
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.meta.dispatch.PendingResponse
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.protocol.Message2

/**
 * A scoped amount-callback implementation.
 */
internal class ScopedAmountCallback(
    delegate: RequestImpl,
    callback: (PendingResponse<Amount>, Request, Message2, Amount?, Any?, Boolean) -> Int
) : PendingResponse<Amount>(Amount::class.java, 200, timeout = 15_000, request = delegate, callback = callback), Action.Callback<Amount>
