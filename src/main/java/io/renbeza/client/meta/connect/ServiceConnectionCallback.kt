/*
 * Handles a service connection result: on an exception it either reconnects or reports the
 * exception to the callback, and on success it sends a message over the connection, falling back
 * to a reconnect when sendMessageTo returns null. The component name is not used.
 */
package io.renbeza.client.meta.connect

import android.content.ComponentName
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.hasCodeAndDetailedCode
import io.renbeza.client.Failures

class ServiceConnectionCallback(
        private val connector: ClientConnector,
        private val reconnecting: Boolean,
        private val callback: (ClientConnection?, Exception?) -> Unit,
) : (ComponentName?, ClientConnection?, Exception?) -> Unit {

    override fun invoke(componentName: ComponentName?, connection: ClientConnection?, exception: Exception?) {

        if (exception != null) {

            /*
                A failure with code 410 and detail 73 leads to a reconnect, any other failure is
                reported to the callback.
             */
            if (exception.hasCodeAndDetailedCode(410, 73)) {

                connector.reconnect(exception, reconnecting, callback)

            } else {

                callback(null, exception)

            }

        } else {

            // Unlike ReconnectTask, this passes false as the second argument; a null return is
            // treated as a lost connection and triggers a reconnect with a RENBEZA_CONNECTION_LOST
            // failure.
            val reconnect = connector.sendMessageTo(connection, false, reconnecting, callback) == null

            if (reconnect == true) {

                connector.reconnect(MetaFailure(code = Failures.RENBEZA_CONNECTION_LOST, message = "no connection"), reconnecting, callback)

            }

        }

    }

}
