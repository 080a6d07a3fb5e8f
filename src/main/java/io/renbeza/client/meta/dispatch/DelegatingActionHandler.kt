/*
 * Adapts an ActionDelegate to Action, RequestHandler and Handled by forwarding each lifecycle
 * callback to the matching delegate call. Most overrides are final, so subclasses can only reshape
 * onFailure, onSuccess and onResult. The handler is exposed only when the delegate is itself
 * Handled; otherwise it is null.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.chunk
import android.os.Handler
import io.renbeza.client.Action
import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Handled
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.RequestOptions

/** Action delegate implementation. */
open class DelegatingActionHandler<R>(
    val delegate: ActionDelegate
) : Action<R>, RequestHandler, Handled {

    /**
     * The callback must be a RequestCallback, or the cast throws ClassCastException.
     */
    fun dispatchCallback(request: Request, data: Any?, callback: Action.Callback<*>) {
        callback as RequestCallback
        // For a ChunkedResultList only its items go out as the data, while the full value still
        // goes to chunk.
        delegate.callOnCallback(request, if (data is ChunkedResultList<*>) data.items else data, chunk(data), callback.responseTo(), callback)
    }

    /**
     * Falls back to the Action class when the delegate reports no type.
     */
    fun getDelegatedType(): Class<out Action<*>> = delegate.type ?: Action::class.java

    /**
     * Returns the pair in the order invalid, then ctorCalled.
     */
    fun getStatus() = Pair(delegate.invalid, delegate.ctorCalled)

    override val handler: Handler? get() = if (delegate is Handled) delegate.handler else null

    final override fun onAbort(request: Request, aborted: Boolean, failure: Failure?) = delegate.callOnAbort(request, aborted, failure)

    @Deprecated("As of 1.4.2, use RequestHandler.onFinal", ReplaceWith("onFinal"))
    final override fun onComplete(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) = delegate.callOnComplete(manager, requestCode, request, produced)

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = delegate.callOnFailure(manager, request, failure)

    final override fun onFinal(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) = delegate.callOnFinal(manager, requestCode, request, produced)

    final override fun onProcessing(request: Request, update: String?) = delegate.callOnProcessing(request, update)

    final override fun onRequest(request: Request) = delegate.callOnRequest(request)

    final override fun onRequestOptions(request: Request, options: RequestOptions) = delegate.callOnRequestOptions(request, options)

    open fun onResult(request: Request, result: R?, failure: Failure?) = delegate.callOnResult(request, result, failure)

    override fun onSuccess(request: Request, result: R) = delegate.callOnSuccess(request, result)

    override fun toString(): String = delegate.toString()

}
