/*
 * Logs whether the client reports that it is ready to process transactions, and treats a missing
 * readiness result the same as not ready.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.readiness

/** Querying readiness of the payment application. */
suspend fun clientReadySample(client: Client) {
    // readiness suspends, so this sample must be called from a coroutine.
    when (val result = client.readiness().result) {
        null -> client.log.invoke("Client is *not* ready to process transactions: %s", client)
        else -> when (result.ready) {
            true -> client.log.invoke("Client is ready to process transactions: %s", client)
            else -> client.log.invoke("Client is *not* ready to process transactions: %s", client)
        }
    }
}
