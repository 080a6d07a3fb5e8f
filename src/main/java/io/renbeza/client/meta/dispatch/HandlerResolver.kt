/*
 * Picks a client's Handler: the handler from its options, or the fallback when the client or that
 * handler is null.
 */
package io.renbeza.client.meta.dispatch

import android.os.Handler

internal class HandlerResolver(private val fallback: Handler) : (RenbezaClient?) -> Handler {
    override fun invoke(client: RenbezaClient?): Handler {
        if (client == null)
            return fallback
        return client.clientOptions.handler ?: fallback
    }
}
