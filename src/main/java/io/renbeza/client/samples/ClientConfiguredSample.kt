/*
 * Asks the client for its readiness and logs whether the client reports being configured.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.readiness

internal suspend fun clientConfiguredSample(client: Client) {
    val readiness = client.readiness().result
    // A null readiness result is logged exactly like an unconfigured client.
    if (readiness == null) client.log("Client is *not* configured: %s", client)
    else if (readiness.configured) client.log("Client is configured: %s", client)
    else client.log("Client is *not* configured: %s", client)
}
