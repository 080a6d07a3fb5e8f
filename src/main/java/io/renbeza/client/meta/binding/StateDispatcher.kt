/*
 * Adapts a StateCallback to an ActionReceiver bound to one action request, passing each received
 * state to the wrapped callback.
 */
package io.renbeza.client.meta.binding

import android.content.Context
import io.renbeza.client.meta.logging.Loggable

class StateDispatcher<S>(
    context: Context,
    action: ActionRequest,
    handlerOrLooper: Any? = null,
    forTunnel: Boolean = false,
    logProvider: Loggable? = null,
    @JvmField val callback: StateCallback<S>,
    typeS: Class<S>,
) : ActionReceiver(
    context,
    handlerOrLooper,
    forTunnel,
    process = action.process,
    logProvider = logProvider,
    // Maps any action to this action, flagged, with the state type.
    mapper = { _ -> Triple(action, true, arrayOf<Class<*>>(typeS)) },
), StateCallback<S> {

    override fun raise(scope: Any?, ae: ActionException) {
        // Only backgrounded failures consult buildFilter; a non-null result is delivered through
        // invoke as if it were a normal state.
        val fallbackState = if (ae.backgrounded) {
            callback.buildFilter()
        } else {
            null
        }

        if (fallbackState != null) {
            invoke(fallbackState)
        } else {
            // A listener resolved for the callback handles the failure; super.raise runs only when
            // none is found.
            CallbackRegistry.resolveListener(callback)?.raise(scope, ae) ?: super.raise(scope, ae)
        }
    }

    @OneShot
    override fun invoke(state: S?) {
        callback.invoke(state ?: callback.fallbackState())
    }
}
