/*
 * Adapts an ActionDelegate to LaunchRenbeza with a Boolean result, overriding only failure
 * forwarding.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.config.LaunchRenbeza
import io.renbeza.client.meta.dispatch.DelegatingActionHandler

internal class LaunchAction(
    delegate: ActionDelegate
) : DelegatingActionHandler<Boolean>(delegate), LaunchRenbeza {

    /**
     * Taken from the delegate's first argument as a String and read once when the handler is
     * constructed.
     */
    override val action = delegate.arg1(String::class.java)

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

}
