package io.renbeza.client.config

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RenbezaKey
import io.renbeza.client.RenbezaKeyType
import io.renbeza.client.meta.dispatch.SuspendAction

/**
 * Suspending GetRenbezaKey for one key type; manager failures go to the two-argument onFailure.
 */
internal class GetRenbezaKeyAction(override val type: RenbezaKeyType) : SuspendAction<RenbezaKey>(), GetRenbezaKey {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = onFailure(request, failure)

    override fun toString() = stringify("GetRenbezaKey.callAwait", "type: $type" )

}
