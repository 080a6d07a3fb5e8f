package io.renbeza.client.meta.binding

import android.content.Context
import io.renbeza.client.meta.logging.Loggable

/**
 * An [ActionReceiver] binding a single [callback] to a particular action.
 */
internal class CallbackRequest<R, S: Any>(
    context: Context, action: ActionRequest, handlerOrLooper: Any? = null, forTunnel: Boolean = false,
    logProvider: Loggable?, private val callback: ResultCallback<R, S>, typeR: Class<R>, typeS: Class<S>
): ActionReceiver(
    context = context,
    handlerOrLooper = handlerOrLooper,
    mapper = TripleMapper(action, typeR, typeS),
    process = action.process,
    logProvider = logProvider,
    forTunnel = forTunnel
), ResultCallback<R, S> {

    override fun raise(scope: Any?, ae: ActionException) {
        // A backgrounded exception is reported as the callback's state, if it gives one.
        val state = if (ae.backgrounded) callback.buildFilter() else null
        if (state != null) {
            invoke(null, state)
        } else {
            // A listener resolved for the callback handles the exception first; the base raise
            // runs only when none is found.
            CallbackRegistry.resolveListener(callback)?.raise(scope, ae) ?: super.raise(scope, ae)
        }
    }

    @OneShot
    override fun invoke(result: R?, state: S?) {
        // A null state is replaced by the callback's default state, which may itself be null.
        callback.invoke(result, state ?: callback.defaultState())
    }

    /**
     * [Triple] mapper that maps any reply to the original [action] spawning this [CallbackRequest], together with
     * its result and state types.
     */
    internal class TripleMapper(
        private val action: ActionRequest, private val typeR: Class<*>, private val typeS: Class<*>
    ) : (ActionRequest) -> Triple<ActionRequest, Boolean, Array<Class<*>>> {
        /**
         * Every reply maps to the original action, whatever the reply, with the flag always true.
         */
        override fun invoke(reply: ActionRequest) = Triple(action, true, arrayOf(
            typeR, typeS
        ))
    }
}
