/*
 * Drains the connector's pending callbacks and forwards a single connection result to each of
 * them. The list is copied and cleared while holding its lock, so the callbacks run outside the
 * lock and each drained callback runs at most once.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.FailureException
import io.renbeza.client.hasFailureCode



internal class FailPendingCallback(private val connector: ClientConnector) : (ClientConnection?, Exception?) -> Unit {

    override fun invoke(connection: ClientConnection?, exception: Exception?) {

        val callbacks = synchronized(connector.pendingCallbacks) {
            ArrayList(connector.pendingCallbacks).also {
                connector.pendingCallbacks.clear()
            }
        }

        // When nothing was pending, the exception is not recorded on the connector either.
        if (callbacks.isNotEmpty()) {

            /*
                Failures with code 400 or 410 are also recorded on the connector.
             */
            if (exception.hasFailureCode(400, 410)) {
                connector.setConnectionFailure(null, exception as FailureException)
            }

            callbacks.forEach {
                it(connection, exception)
            }

        }

    }

}
