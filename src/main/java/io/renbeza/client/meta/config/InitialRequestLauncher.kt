package io.renbeza.client.meta.config

import android.os.PersistableBundle
import io.renbeza.client.Request
import io.renbeza.client.meta.acquirer.StoreImpl
import io.renbeza.client.meta.dispatch.ActionDescriptor
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.protocol.Message2

class InitialRequestLauncher(
        private val function: (Request, Message2, Any?, ActionDescriptor.Parameter, PersistableBundle?, Any?, Boolean) -> Int?,
        private val request: RequestImpl,
        private val message: Message2) : Function2<ActionDescriptor.Parameter, StoreImpl?, Unit> {

    override fun invoke(parameter: ActionDescriptor.Parameter, store: StoreImpl?) {
        // The store position always receives 0 whatever store is, with a null rule and false; options
        // are read from the request.
        function(request, message, 0, parameter, request.options.posData, null, false);
    }
}
