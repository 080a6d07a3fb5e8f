/*
 * Builds a client-capabilities message on the given connection with the name as its data; a null
 * name sets the data to null.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.meta.ClientSettings

class NamedRequestBuilder(private val name: String?) : (ClientConnection) -> MessageBuilder<*> {

    override fun invoke(connection: ClientConnection) = buildNamedRequest(connection)

    private fun buildNamedRequest(connection: ClientConnection): MessageBuilder<*> {

        return connection.createMessage(ClientSettings.MESSAGE_CLIENT_CAPABILITIES).also {

            it.data = name

        }

    }

}
