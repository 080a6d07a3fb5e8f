package io.renbeza.client.meta.connect

import io.renbeza.client.meta.codec.BundleKeys
import io.renbeza.client.Tier
import io.renbeza.client.meta.codec.MessageKindCode
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.Failures

/**
 * Probes a connection of protocol v3 or later with the given names and passes the outcome on to
 * the callback. Without a connection, or with an older protocol, no probe is sent.
 */
internal class ConnectProbe(
    private val callback: (Boolean?, Exception?) -> Unit,
    private val names: List<String>
) : (ClientConnection?, Exception?) -> Unit {

    override fun invoke(conn: ClientConnection?, e: Exception?) =
        onConnect(conn, e)

    fun onConnect(conn: ClientConnection?, e: Exception?) {

        // connecting failed
        if (e != null) return callback(false, e)

        // v3 and later support the probe
        val supportsCapabilitiesProbe = conn.supportsProtocol(version3)

        // With the default ifNull of false, a null connection also lands here.
        if (!supportsCapabilitiesProbe) {

            // no probe supported, pass no result
            if (conn != null) return callback(null, null)

            // no connection
            val failure = MetaFailure(
                code = Failures.RENBEZA_CONNECTION_ERROR,
                detailedCode = 97,
                tier = Tier.LOCAL,
                message = "no connection"
            )
            // The callback expects a FailureException, not the raw failure.
            val bail = failure.asFailureException()
            return callback(false, bail)
        }

        // Past the check above, conn is never null. The reply comes back under NEGOTIATE_KEY and
        // is reduced to a Boolean by ConnectResultHandler.
        if (conn != null) {
            conn.sendMessage(
                conn.createMessage(MessageKindCode.LOGS.messageId).withData(names.toTypedArray()),
                BundleKeys.NEGOTIATE_KEY,
                callback = ConnectResultHandler(callback)
            )
        }
    }
}
