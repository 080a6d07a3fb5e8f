package io.renbeza.client.meta.config

import android.os.PersistableBundle
import io.renbeza.client.Request
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.meta.dispatch.ActionDescriptor
import io.renbeza.client.meta.dispatch.PendingResponse
import io.renbeza.client.RenbezaKey
import io.renbeza.client.meta.protocol.ProtocolMessage

// passes the request on to the wrapped function with its credentials encrypted by the handler
class CredentialsRequestInvoker(
    private val function: (Request, ProtocolMessage, Any?, ActionDescriptor.Parameter, PersistableBundle?, Any?, Boolean) -> Int?,
    private val handler: ConfigRequestHandler,
    private val key: RenbezaKey,
    private val parameter: ActionDescriptor.Parameter,
) : (PendingResponse<RenbezaCredentials>, Request, ProtocolMessage, RenbezaCredentials?, Any?, Boolean) -> Int? {

    override fun invoke(
        pending: PendingResponse<RenbezaCredentials>,
        request: Request,
        message: ProtocolMessage,
        credentials: RenbezaCredentials?,
        extra: Any?,
        flag: Boolean,
    ): Int? {
        // Plain credentials are never forwarded; only the handler's encryption under key is passed
        // on; without credentials the failure in extra is. The pending response is dropped, and
        // posData comes from the request's options.
        return function(
            request,
            message,
            credentials?.let { handler.encryptCredentials(key, it) } ?: extra,
            parameter,
            request.options.posData,
            extra,
            flag
        )
    }
}
