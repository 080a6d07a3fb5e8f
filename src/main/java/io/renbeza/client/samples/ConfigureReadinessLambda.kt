/*
 * Passes a readiness value to a callback, running a configuration call on the store first when one
 * is set and otherwise passing the value straight through.
 */
package io.renbeza.client.samples

import io.renbeza.client.ClientManager
import io.renbeza.client.Failure
import io.renbeza.client.Readiness
import io.renbeza.client.config.ConfigManager
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.ConfigureRenbezaOnStore
import io.renbeza.client.domain.Store

internal class ConfigureReadinessLambda(
    private val store: ConfigureRenbezaOnStore?,
    private val manager: ConfigManager,
    private val timeout: Long?,
    private val callback: (Readiness?) -> Unit,
    private val clientManager: ClientManager
) : Function1<Readiness?, Any?> {

    private operator fun invoke(readiness: Readiness?, store: Store?, failure: Failure?) {
        // Prefers the readiness in the client manager's capabilities and falls back to the
        // incoming value; the call's store and failure are not used.
        callback(clientManager.capabilities?.readiness ?: readiness)
    }

    override fun invoke(readiness: Readiness?): Any? = when (store) {
        null -> callback(readiness)
        else -> ConfigureRenbeza.Caller.call(manager, store, process = null, timeout = timeout) { store, failure ->
            invoke(readiness, store, failure)
        }
    }

}
