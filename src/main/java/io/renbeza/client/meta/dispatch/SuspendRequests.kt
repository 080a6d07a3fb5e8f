/*
 * Turns callback-based request handling into suspending calls. awaitRequest suspends on a
 * cancellable continuation, passes the action through action.init with the manager and that
 * continuation, and hands it to requestFor with a SuspendRequestStarter. When the request starts,
 * the starter applies any options and processes the request, but only while the action is alive.
 * runBlock and runBlockWithChunks run a suspending block in the context of the action's
 * continuation and route the outcome to the PendingResponse callback.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.chunk
import io.renbeza.client.outcomeOf
import io.renbeza.client.Action
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.RequestHandlerOnRequestOptions
import io.renbeza.client.Tier
import io.renbeza.client.config.ConfigAction
import io.renbeza.client.config.ConfigManager
import io.renbeza.client.transaction.RequestHandlerOnTransactionRequestOptions
import io.renbeza.client.transaction.TransactionAction
import io.renbeza.client.transaction.TransactionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The config and transaction variants differ only in the action and options types they accept;
 * both switch to the client manager view and then share awaitRequest.
 */
internal suspend fun <A, R: Any> ConfigManager.requestWithConfig(requestCode: Long?, action: A, options: RequestHandlerOnRequestOptions? = null): R where A: SuspendAction<R>, A: ConfigAction<R> =
    asClientManager().awaitRequest(action, requestCode, options)

internal suspend fun <A, R: Any> TransactionManager.requestWithTransaction(requestCode: Long?, action: A, options: RequestHandlerOnTransactionRequestOptions? = null): R where A: SuspendAction<R>, A: TransactionAction<R> =
    asClientManager().awaitRequest(action, requestCode, options)

internal suspend fun <R: Any> RequestManager<*>.requestDirect(action: SuspendAction<R>, requestCode: Long? = null, options: RequestHandlerOnRequestOptions?): R =
    awaitRequest(action, requestCode, options)

internal inline fun <reified T> runBlock(request: Request, callback: Action.Callback<T>, noinline block: suspend () -> T) {
    // Both casts throw ClassCastException if the request was not started through awaitRequest with
    // a PendingResponse callback.
    val action = request.action as SuspendAction<*>
    val callback = callback as PendingResponse<T>

    if (action.alive) {
        // With no continuation set on the action, nothing is launched and the callback is never
        // called.
        action.continuation?.context?.let { context ->
            CoroutineScope(context).launch {
                // An exception thrown by the block becomes a failure outcome instead of escaping
                // the launched coroutine.
                val outcome = runCatching {
                    outcomeOf(T::class.java, block(), null)
                }.getOrElse {
                    outcomeOf(T::class.java, it)
                }

                if (outcome.failure != null) {
                    callback.reportFailure(request, outcome.failure)
                } else {
                    callback.invoke(request, outcome.result as T)
                }
            }
        }
    } else {
        // A dead action fails locally with code 330, and the block is never run.
        callback.failWithReason(request, 330, "scope not alive", Tier.LOCAL)
    }
}

internal inline fun <reified T> runBlockWithChunks(request: Request, chunkable: Any?, callback: Action.Callback<T>, noinline block: suspend () -> T) {
    val action = request.action as SuspendAction<*>
    val callback = callback as PendingResponse<T>

    if (action.alive) {
        action.continuation?.context?.let { context ->
            CoroutineScope(context).launch {
                val outcome = runCatching {
                    outcomeOf(T::class.java, block(), null)
                }.getOrElse {
                    outcomeOf(T::class.java, it)
                }

                if (outcome.failure != null) {
                    callback.reportFailure(request, outcome.failure)
                } else if (outcome.result != null || chunkable == null) {
                    callback.invoke(request, outcome.result as T)
                } else {
                    // No result yet: continue with the next chunk, or abort once the last one was handled
                    val chunk = chunk(chunkable)

                    if (chunk == null || chunk.last) {
                        callback.abort(request, -5, "no more chunks")
                    } else {
                        callback.processChunk(chunk)
                    }
                }

            }
        }
    } else {
        callback.failWithReason(request, 330, "scope not alive", Tier.LOCAL)
    }
}

internal suspend fun <R: Any> RequestManager<*>.awaitRequest(action: SuspendAction<R>, requestCode: Long?, options: RequestHandlerOnRequestOptions?): R =
    suspendCancellableCoroutine { continuation ->
        @Suppress("UNCHECKED_CAST")
        (this as RequestManager<Action<*>>).requestFor(action.init(this, continuation), requestCode, SuspendRequestStarter(action, options))
    }

private class SuspendRequestStarter (
    private val action: SuspendAction<*>,
    private val options: RequestHandlerOnRequestOptions?
): RequestHandlerOnRequest {
    override fun onRequest(request: Request) {
        // An action that died before the request started gets neither options nor processing.
        if (action.alive) {
            options?.onRequestOptions(request, request.options)
            request.process()
        }
    }
}
