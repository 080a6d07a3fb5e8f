/*
 * Adapts an ActionDelegate to GetRuntime. String results are handled in chunks by
 * ChunkedResultHandler, and only failures are overridden, going straight to the delegate.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.config.GetRuntime
import io.renbeza.client.meta.dispatch.ChunkedResultHandler

internal class RuntimeAction(
    delegate: ActionDelegate
) : ChunkedResultHandler<String>(delegate), GetRuntime {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

}
