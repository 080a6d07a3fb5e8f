/*
 * Handles the reply to a negotiate exchange on one connection. A reply that arrives without an
 * error is checked twice: first that its protocol is supported, then whether its reply value
 * denies the connection. Unsupported protocols and denials go to connector.reconnect. An accepted
 * reply is applied with connectWith; if that succeeds, the connection is installed on the
 * connector and reported through callback. A failed exchange is retried after 250 ms for detailed
 * codes 61 or 62 unless noRetry is set, and otherwise reconnect runs with the error.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.meta.dispatch.hasAnyDetailedCode
import io.renbeza.client.ClientStickiness
import io.renbeza.client.Tier
import io.renbeza.client.meta.codec.MessageValues
import io.renbeza.client.meta.dispatch.MainScheduler
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.protocol.ProtocolMessage
import io.renbeza.client.meta.protocol.RejectedMessageException
import io.renbeza.client.meta.protocol.RemoteBridge
import io.renbeza.client.Failures

internal class NegotiateHandler(
    private val noRetry: Boolean,
    private val connector: ClientConnector,
    private val sticky: Boolean,
    private val callback: (ClientConnection?, Exception?) -> Unit,
    private val connection: ClientConnection
) : (RemoteBridge, ProtocolMessage?, Exception?) -> Unit {

    override fun invoke(bridge: RemoteBridge, response: ProtocolMessage?, exception: Exception?) =
        onNegotiated(bridge, response, exception)

    fun onNegotiated(bridge: RemoteBridge, response: ProtocolMessage?, exception: Exception?) {
        // negotiation
        if (response != null && exception == null) {
            // The reply value read through MessageValues.findKey may be null, and whether it
            // denies the connection depends on the protocol checks below.
            val reason = with(MessageValues) { response.findKey() }
            val protocol = response.protocol

            // the negotiated protocol must be the connection's own or one it supports
            if (protocol != connection.protocolVersion
                && protocol !in connection.negotiator.getProtocols()
            ) {
                val message = "Negotiated protocol is not supported, cannot connect: %s != %s: %s"
                bridge.log.log(6, message, protocol, connection.negotiator.getProtocols(), connection)

                connector.reconnect(RejectedMessageException(response), sticky, callback)

                return
            }

            // before v10: a false, missing or blank reply value denies the connection
            if (protocol.compareVersions(version10) < 0
                && (reason == false || reason?.toString().isNullOrBlank())
            ) {
                // Example: at protocol v5, a reply value of null or an empty string lands here
                // with detailed code 65, whereas at v10 the same null would pass the later check.
                connector.reconnect(MetaFailure(
                    code = Failures.RENBEZA_CANNOT_CONNECT,
                    detailedCode = 65,
                    tier = Tier.REMOTE,
                    message = "connection denied"
                ), sticky, callback)

                return
            }

            // from v10: false or a non-zero number denies the connection
            if (protocol.compareVersions(version10) >= 0 &&
                (reason == false || (reason is Number && reason.toDouble() != 0.0))
            ) {
                // Example: at v10, a reply value of 0 or 0.0 is accepted and a value of 2 is
                // denied; a non-numeric value such as a string is never denied by this check.
                connector.reconnect(MetaFailure(
                    code = Failures.RENBEZA_CANNOT_CONNECT,
                    detailedCode = 65,
                    tier = Tier.REMOTE,
                    message = "connection denied ($reason)"
                ), sticky, callback)

                return
            }

            // remember the reply value on the connector
            connector.pendingReason = reason.toString()

            // The client's stickiness option only applies to sticky connects; non-sticky connects
            // always pass NONE.
            val stickiness = if (sticky) connector.getClient().clientOptions.stickiness else ClientStickiness.NONE
            val failure = connection.connectWith(protocol, response, stickiness, sticky)

            if (failure != null) {
                val bail = failure.asFailureException()
                connector.createFailureFor(bail)
                // Clears the reply value stored above, since connectWith rejected this connection.
                connector.pendingReason = null
                callback.invoke(null, bail)
                return
            }

            // connected
            connector.connector.setConnection(connection)
            // Capabilities are posted only after the connection has been set on the inner
            // connector, and before the success callback runs.
            connector.postCapabilities(connection.capabilities)

            // success
            callback.invoke(connection, null)
            return
        }

        // negotiation failed

        // retry on the given detailed codes unless retries are disabled
        if (!noRetry && exception.hasAnyDetailedCode(61, 62)) {

            // retry after a short delay
            val dispatchRetry = ReconnectTask(bridge, connector, connection, sticky, callback).let {
                // A non-null result from schedule counts as the retry being dispatched; a null
                // result falls through to the reconnect below.
                MainScheduler.schedule(250L, bridge.log, "c", it)
            } != null

            if (dispatchRetry) {
                bridge.log.log(5, "Attempting reconnect on remote request: %s -> %s", connection, exception)
                return
            }
        }

        // bail with the given error otherwise
        connector.reconnect(exception ?: MetaFailure(
            code = Failures.RENBEZA_CANNOT_CONNECT,
            detailedCode = 66,
            tier = Tier.REMOTE,
            message = "no reply"
        ), sticky, callback)
    }
}
