package io.renbeza.client.meta.config

import io.renbeza.client.config.ConfigManager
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
internal class CredentialsCallback(request: ActiveRequest, callback: (response: PendingResponse<RenbezaCredentials>, satRequest: Request, satMessage: Message2, data: RenbezaCredentials, result: Any?, yielded: Boolean?) -> Int?) : PendingResponse<RenbezaCredentials>(RenbezaCredentials::class.java, 210, true, 60000L, request, callback), Action.Callback<RenbezaCredentials> {

    /**
     * Only a ConfigManager may be passed here; the cast throws for any other manager.
     */
    override fun storeCredentials(manager: RequestManager<*>, value: RenbezaCredentials) {
        (manager as ConfigManager).clobber(value)
    }

}
