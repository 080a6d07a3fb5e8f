/*
 * Runs one bind step as a callable. When the state's status is NULL, it hands the binding's
 * delegate to the connector to bind. Otherwise it asks that delegate to build a connection
 * failure. Afterwards it unbinds the connector if no bind request is pending or the pending
 * request names this component, unless the state was NULL and nothing threw.
 */
package io.renbeza.client.meta.connection

import android.content.ComponentName

internal class BindAttempt<C : BoundService>(
    private val state: ConnectionState,
    private val binding: ServiceConnector<C>.Connection,
    private val connector: ServiceConnector<C>,
    private val attempt: Int,
    private val tag: String,
    private val componentName: ComponentName?
) : () -> Any? {

    override fun invoke(): Any? {

        val disconnected = state.status === ConnectionState.ConnectionStatus.NULL
        // the pending request is checked unless the state was disconnected; a caught failure always checks it
        var release = !disconnected

        return try {
            val name = binding.causes.payload ?: "?"
            // The level is the attempt number but never below 5, so attempt 3 logs at 5 and
            // attempt 7 logs at 7.
            connector.log.atLevel(
                5.coerceAtLeast(attempt),
                "%s %s__371286320c1e5ac80d0eaeeafe0e7a38b314179c2234ecb2c22e07118dba0608__%s__563119c54c4a0db34cf800bf9804b698__%s",
                tag, name, componentName, binding
            )
            if (disconnected) {
                connector.bindDelegate(binding.delegate, state)
            } else {
                binding.delegate.createConnectionFailure(connector, componentName, binding.binder, state)
            }
        } catch (e: Exception) {
            connector.log.atLevel(5, e, "%s__530a8b2240f4734c0ff914db5cbe66ac1c1a3f1b4c8642487835d4b2daab4c78__", tag)
            release = true
            // A caught failure yields Unit as the result instead of propagating the exception.
            Unit
        } finally {
            if (release) {
                // unbind when there is no pending component or it is this one
                val component = connector.bindRequests.payload?.component
                if (component == null || component == componentName) {
                    connector.unbind(state)
                }
            }
        }
    
    }

}
