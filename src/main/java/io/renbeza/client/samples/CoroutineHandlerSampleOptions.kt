/*
 * Supplies client options whose handler runs on the caller's coroutine scope and dispatcher, while
 * the context and integrator go straight to ClientOptions.
 */
package io.renbeza.client.samples

import android.content.Context

import io.renbeza.client.ClientOptions
import io.renbeza.client.LogOptions
import io.renbeza.client.domain.Integrator
import io.renbeza.client.newHandler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Sample of providing options with a coroutine based handler. */
class CoroutineHandlerSampleOptions(scope: CoroutineScope, dispatcher: CoroutineDispatcher, context: Context, integrator: Integrator) : ClientOptions(context, integrator) {
    override val logOptions = LogOptions(2)
    /**
     * Created once when the options object is constructed, so every use of these options shares
     * this one handler.
     */
    override val handler = scope.newHandler(dispatcher, "pos-coroutine-handler")
}
