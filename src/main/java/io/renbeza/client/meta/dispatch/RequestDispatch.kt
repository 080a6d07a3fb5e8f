package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.protocol.Message2
import kotlin.jvm.functions.Function4

class RequestDispatch(
        val manager: RequestManager<*>, val request: RequestImpl, val message: Message2, val payload: Any?,
        val function: Function4<*, *, *, *, *>) : () -> Unit {

    override fun invoke() {

        // Validation failures are not raised here; they are queued as a deferred dispatch so the
        // request's failure path handles them.
        val failure = manager.validateRequest(request, 4)
        if (failure != null) {
            manager.callDispatch(request, immediate = false, task = RedispatchTask(manager, request, failure))

        } else {
            manager.processRequest(request, message, payload, RequestProcessorFunction(manager, request, function))
        }

    }

}
