/*
 * Adapts function values to ClientHandler: connect events always go to the required function, and
 * capability events go to an optional one.
 */
package io.renbeza.client

class FunctionalClientHandler(

    private val connectFunction: (Client, Capabilities?, Failure?) -> Unit,

    private val capabilitiesFunction: ((Client, Capabilities) -> Unit)?,

) : ClientHandler {

    /**
     * Without a capabilities function, the event is dropped and Unit is returned.
     */
    override fun onCapabilities(client: Client, capabilities: Capabilities) =
        capabilitiesFunction?.invoke(client, capabilities) ?: Unit

    override fun onConnect(client: Client, capabilities: Capabilities?, failure: Failure?) =
        connectFunction(client, capabilities, failure)

    override fun toString() = "ClientHandler[${System.identityHashCode(this)}]"

}
