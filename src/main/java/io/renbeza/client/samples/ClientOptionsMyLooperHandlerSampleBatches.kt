/*
 * Callbacks for the batch listing that report through the thread-check logger under case 4, then
 * dispose the client once the request ends.
 */
package io.renbeza.client.samples

import android.os.Handler
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.domain.Batch
import io.renbeza.client.transaction.GetBatches
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.Ref

class ClientOptionsMyLooperHandlerSampleBatches(
    private val logFunction: Function5<Int, String, Any, String, Handler, Logger>,
    private val threadRef: Ref.ObjectRef<Thread>,
    private val handler: Handler,
    private val client: Client
) : GetBatches, RequestHandler
{
    override fun onSuccess(request: Request, result: List<Batch>) {
        // The thread held in threadRef is passed as the origin to name, and the check passes only
        // if this runs on the handler's looper thread.
        logFunction(4, "requestFor", threadRef.element, "onSuccess", handler)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        logFunction(4, "requestFor", threadRef.element, "onFailure", handler)
    }

    override fun onFinal(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) {
        // Disposing here ends the client after the final callback, whatever the outcome.
        client.clientManager.dispose()
    }
}
