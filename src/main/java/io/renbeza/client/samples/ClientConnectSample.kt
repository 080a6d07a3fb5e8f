/*
 * Connects the client, then logs either the failure's error or the capabilities that came back.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.component1
import io.renbeza.client.component2
import io.renbeza.client.connect

internal suspend fun clientConnectSample(client: Client) {
    // A non-null failure is treated as a failed connection.
    val (capabilities, failure) = client.connect()
    if (failure != null) client.log(failure.error, "Client could not connect: %s", client)
    else client.log("Client is connected: %s -> %s", capabilities, client)
}
