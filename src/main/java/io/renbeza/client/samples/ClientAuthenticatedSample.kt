/*
 * Asks the client for its readiness and logs whether the client reports being authenticated.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.readiness

internal suspend fun clientAuthenticatedSample(client: Client) {
    val readiness = client.readiness().result
    // A null readiness result is logged exactly like an unauthenticated client.
    if (readiness == null) client.log("Client is *not* authenticated: %s", client)
    else if (readiness.authenticated) client.log("Client is authenticated: %s", client)
    else client.log("Client is *not* authenticated: %s", client)
}
