/*
 * Adapts a callback taking a parameter and a store list into a call to the handler's selectStores.
 * The request, message and result function it passes along are fixed at construction.
 */
package io.renbeza.client.meta.config

import android.os.PersistableBundle
import io.renbeza.client.Request
import io.renbeza.client.meta.acquirer.StoreImpl
import io.renbeza.client.meta.dispatch.ActionDescriptor
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.protocol.Message2

class ChunkProcessor(
        private val handler: ConfigRequestHandler,
        private val request: RequestImpl,
        private val message: Message2,
        private val function: (Request, Message2, Any?, ActionDescriptor.Parameter, PersistableBundle?, Any?, Boolean) -> Int?) : Function2<ActionDescriptor.Parameter, List<StoreImpl>, Unit> {

    override fun invoke(parameter: ActionDescriptor.Parameter, stores: List<StoreImpl>) {

        // The stores go before the parameter here, which reverses the order invoke receives them
        // in. Any result of selectStores is dropped.
        handler.selectStores(request, message, stores, parameter, function);
    }
}
