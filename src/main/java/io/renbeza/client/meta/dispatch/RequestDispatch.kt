/*
 * Checks a request at run time: if validation fails, it schedules a RedispatchTask under the
 * failure callback id; otherwise it hands message and payload to manager.deliver.
 */
package io.renbeza.client.meta.dispatch

import android.os.PersistableBundle
import io.renbeza.client.meta.protocol.Message2
import kotlin.jvm.functions.Function4
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

class RequestDispatch(
        val manager: RequestManager<*>, val request: RequestImpl, val message: Message2, val payload: Any?,
        val function: Function4<*, *, *, *, *>) : () -> Unit {

    override fun invoke() {

        val failure = manager.validateRequest(request, 4)
        if (failure != null) {
            manager.callDispatch(request, CALLBACK_ON_FAILURE, false, RedispatchTask(manager, request, failure))

        } else {
            // The cast is unchecked, so a function with mismatched parameter types fails only when
            // deliver invokes it.
            @Suppress("UNCHECKED_CAST")
            manager.deliver(request, message, payload, function as (Message2, Any?, PersistableBundle?, MetaFailure?) -> Unit)
        }

    }

}
