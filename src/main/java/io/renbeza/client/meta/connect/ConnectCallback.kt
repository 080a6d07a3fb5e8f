package io.renbeza.client.meta.connect

import io.renbeza.client.CallerCallback
import io.renbeza.client.Capabilities
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.Quarantine

internal class ConnectCallback(
        private val attempt: Quarantine.Attempt?,
        private val callback: CallerCallback<Capabilities>,
        private val connector: ClientConnector
) : (ClientConnection?, Exception?) -> Unit {

    override fun invoke(connection: ClientConnection?, exception: Exception?) {

        // Null when no connection was made, so the callback can receive null capabilities
        // alongside a failure.
        val capabilities = connection?.capabilities

        var failure: MetaFailure? = null

        /*
            Hand the quarantine failure of the pending attempt to the connector, pass the
            capabilities on to the attempt and take over the attempt's failure.
         */
        attempt?.also { attempt ->

            connector.createFailureFor(attempt.failure.asFailureException())

            attempt.propagateCapabilities(capabilities)

            // The attempt's failure takes precedence; the connection exception below is only used
            // when the attempt supplies none.
            failure = attempt.failure

        }

        /*
            Without a failure from the attempt, report the connection exception, if any.
         */
        if (failure == null && exception != null) {

            failure = MetaFailure.FACTORY.createFromReason(exception)

        }

        // Invoked exactly once, with capabilities even when a failure is reported.
        callback(capabilities, failure)

    }

}
