/*
 * Logs the reconnect at INFO level when a log is present and enabled, then resends over the given
 * connection through sendMessageTo with true as the second argument, passing on the reconnecting
 * flag and callback.
 */
package io.renbeza.client.meta.connect

import android.util.Log
import io.renbeza.client.meta.logging.LogMessage
import io.renbeza.client.meta.protocol.RemoteBridge

class ReconnectTask(
        private val bridge: RemoteBridge,
        private val connector: ClientConnector,
        private val connection: ClientConnection?,
        private val reconnecting: Boolean,
        private val callback: (ClientConnection?, Exception?) -> Unit
) : () -> Unit {

    override fun invoke() = reconnect()

    private fun reconnect() {

        val log = bridge.log

        if (log != null && log.isEnabled(Log.INFO)) {

            val message = log.buildMessage("Reconnecting: %s", connection)

            // A LogMessage goes through log2, any other non-null message through log, and a null
            // message is not logged.
            if (message is LogMessage) {

                log.log2(log.tag, Log.INFO, message)

            } else if (message != null) {

                log.log(log.tag, Log.INFO, message)

            }

        }

        connector.sendMessageTo(connection, true, reconnecting, callback)

    }

}
