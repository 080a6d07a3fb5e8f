package io.renbeza.client.config

import io.renbeza.client.CallerCallback
import io.renbeza.client.ClientUtil
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.BlockingAction
import io.renbeza.client.meta.dispatch.ClientUtils

/**
 * Adapts a Store callback to the ConfigureAtRenbeza request handler.
 */
private class CallHandler(
   private val callback: CallerCallback<Store>,
   private val timeout: Long?,
) : BlockingAction(), ConfigureAtRenbeza, RequestHandlerOnRequest, RequestHandlerOnAbort {

   override fun onRequest(request: Request) = ClientUtil.onRequest(callback, request)
   override fun onAbort(request: Request, aborted: Boolean, failure: Failure?) =
      ClientUtil.onAbort(callback, request, aborted, failure)

   override fun onSuccess(request: Request, result: Store) = callback(result, null)
   override fun onFailure(manager: Manager, request: Request, failure: Failure) {
      // Base failure handling runs first, so the callback is invoked only after it returns.
      super.onFailure(manager, request, failure)
      callback(null, failure)
   }

   /**
    * Within this class, timeout is read only here, to describe the call.
    */
   override fun toString() = ClientUtils.callMethod(this, "ConfigureAtRenbeza.call", timeout)
}
