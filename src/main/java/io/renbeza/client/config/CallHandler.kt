/*
 * Wraps a CallerCallback<Store> so one object acts as the blocking action and the request handler
 * for a ConfigureAtRenbeza call. Request and abort events pass straight to the callback. An
 * outcome arrives as either a Store or a failure, never both.
 */
package io.renbeza.client.config

import io.renbeza.client.meta.dispatch.callMethod
import io.renbeza.client.onAbort
import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.BlockingAction

/**
 * Adapts a Store callback to the ConfigureAtRenbeza request handler.
 */
internal class CallHandler(
   private val callback: CallerCallback<Store>,
   private val timeout: Long?,
) : BlockingAction<Store>(), ConfigureAtRenbeza, RequestHandlerOnRequest, RequestHandlerOnAbort {

   override fun onRequest(request: Request) = callback.onRequest(request)
   override fun onAbort(request: Request, aborted: Boolean, failure: Failure?) =
      callback.onAbort(request, aborted, failure)

   /**
    * Success delivers the Store with a null failure.
    */
   override fun onSuccess(request: Request, result: Store) = callback(result, null)
   override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
      // The inherited BlockingAction failure handling runs before the callback receives the
      // failure.
      super<BlockingAction>.onFailure(manager, request, failure)
      callback(null, failure)
   }

   /**
    * The timeout is passed as given, so it may be null.
    */
   override fun toString() = callMethod("ConfigureAtRenbeza.call", timeout)
}
