/*
 * Specializes Action for configuration work, requiring implementers to handle success while
 * failures fall through to Action's own default handling.
 */
package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request

interface ConfigAction<R> : Action<R> {
    /**
     * Redeclared without a body, so every implementing class must supply its own success handling.
     */
    override fun onSuccess(request: Request, result: R)
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = super.onFailure(manager, request, failure)
}
