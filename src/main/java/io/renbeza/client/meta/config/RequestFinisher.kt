package io.renbeza.client.meta.config

import io.renbeza.client.meta.dispatch.RequestImpl

/**
 * Finishing a request here only clears its pending callback ids.
 */
object RequestFinisher : Function1<RequestImpl, Unit> {
    override fun invoke(request: RequestImpl) = request.pendingIds.clear()
}
