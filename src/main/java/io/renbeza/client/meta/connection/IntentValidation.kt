/*
 * Callable check that acts only on intents the connector's unbind requests accept, and only while
 * the connector is not connected. It then hands the callback to the connector with an UNUSABLE
 * state naming the intent's component and the connector's label.
 */
package io.renbeza.client.meta.connection

import android.content.Intent

internal class IntentValidation<C : BoundService>(

    private val connector: ServiceConnector<C>,
    private val intent: Intent,
    private val callback: ServiceCallback<C>

) : () -> Unit {

    private fun checkIntent() {

        if (!connector.unbindRequests.accepts(intent)) {
            return
        }

        if (connector.isConnected()) {
            return
        }

        val state = ConnectionState(
            "__9a607b9eee41c1dbf9d6e4e6ba0b6468e873b681c67f58ab8759647ccff47397__ - ${connector.options.label()}",
            intent.component,
            ConnectionState.ConnectionStatus.UNUSABLE
        )
        
        connector.bindDelegate(callback, state)
    
    }

    override fun invoke() {
        checkIntent()
    }

}
