/*
 * Logs a client's connection changes unless its manager is already disposed. Capabilities without
 * a failure count as a connect, both together as a disconnect, and anything else as a failed
 * connect.
 */
package io.renbeza.client.samples

import io.renbeza.client.Capabilities
import io.renbeza.client.Client
import io.renbeza.client.Failure

internal class ClientOptionsCreateClientHandlerSampleOptions(
        private val prefix: String
) : (Client, Capabilities?, Failure?) -> Unit {

    override fun invoke(client: Client, capabilities: Capabilities?, failure: Failure?) {
        if (!client.clientManager.disposed) {
            if (capabilities != null && failure == null) {
                client.log("POS app connected: %s", capabilities.descriptor)
            } else if (capabilities != null && failure != null) {
                // If the failure message starts with the configured prefix, null is passed as the
                // first log argument; otherwise failure.error is passed.
                client.log(if (failure.message.startsWith(prefix)) null else failure.error, "POS app disconnected: %s -> %s", capabilities.descriptor, failure)
            } else {
                // This branch also covers a null failure, which is why failure?.error is used.
                client.log(failure?.error, "POS app cannot connect: %s", failure)
            }
        }
    }

}
