package io.renbeza.client

/**
 * Follows the connection of a [Client] to the Renbeza app.
 */
interface ClientHandler : CallbackMethod {

    fun onConnect(client: Client, capabilities: Capabilities?, failure: Failure?)

    fun onCapabilities(client: Client, capabilities: Capabilities) {
    }

    fun onDispose(client: Client, requests: List<Request>) {
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun of(onConnect: (Client, Capabilities?, Failure?) -> Unit, onCapabilities: ((Client, Capabilities) -> Unit)? = null): ClientHandler =
            FunctionalClientHandler(onConnect, onCapabilities)
    }
}
