/*
 * Passes a client, its capabilities and an optional reason to a handler's onConnect, turning a
 * non-null reason into a MetaFailure and passing null otherwise.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.ClientHandler
import io.renbeza.client.meta.dispatch.ClientCapabilities
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.RenbezaClient

class ConnectNotifier(
        private val client: RenbezaClient,
        private val capabilities: ClientCapabilities?,
        private val data: Any?
) : (ClientHandler) -> Unit {

    override fun invoke(handler: ClientHandler) = notifyConnect(handler)

    private fun notifyConnect(handler: ClientHandler) {

        // With null data, onConnect receives null as the failure argument.
        handler.onConnect(client, capabilities, data?.let {

            MetaFailure.FACTORY.createFromReason(it)

        })

    }

}
