/*
 * Builds a client-capabilities message on a connection and attaches the failure given at
 * construction, like NamedRequestBuilder, which sets the data field instead.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.meta.ClientSettings
import io.renbeza.client.meta.dispatch.MetaFailure

internal class RequestBuilder(private val failure: MetaFailure) : (ClientConnection) -> MessageBuilder<*> {

    override fun invoke(connection: ClientConnection) = buildRequest(connection)

    private fun buildRequest(connection: ClientConnection): MessageBuilder<*> {

        return connection.createMessage(ClientSettings.MESSAGE_CLIENT_CAPABILITIES).also {

            it.failure = failure

        }

    }

}
