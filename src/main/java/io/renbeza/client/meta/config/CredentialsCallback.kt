package io.renbeza.client.meta.config

import io.renbeza.client.Action
import io.renbeza.client.Request
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.meta.dispatch.ActiveRequest
import io.renbeza.client.meta.dispatch.PendingResponse
import io.renbeza.client.meta.dispatch.RequestManager
import io.renbeza.client.meta.protocol.Message2

/**
 * Pending response for RenbezaCredentials that also serves as the Action.Callback for them.
 */
internal class CredentialsCallback(request: ActiveRequest, callback: (response: PendingResponse<RenbezaCredentials>, satRequest: Request, satMessage: Message2, data: RenbezaCredentials?, result: Any?, yielded: Boolean) -> Int?) : PendingResponse<RenbezaCredentials>(RenbezaCredentials::class.java, 210, true, 60000L, request, callback = callback), Action.Callback<RenbezaCredentials> {

    @Volatile
    private var invalid = false

    /** A callback superseded by a new credentials request no longer answers. */
    fun invalidate() {
        invalid = true
    }

    /** The credentials given are clobbered once they have been sent. */
    override fun invoke(request: Request, value: RenbezaCredentials): Boolean =
        !invalid && super.invoke(request, value).also { sent -> if (sent) storeCredentials(request.manager as RequestManager<*>, value) }

    /**
     * Only a ConfigRequestHandler may be passed here; the cast throws for any other manager.
     */
    fun storeCredentials(manager: RequestManager<*>, value: RenbezaCredentials) {
        (manager as ConfigRequestHandler).clobber(value)
    }

}
