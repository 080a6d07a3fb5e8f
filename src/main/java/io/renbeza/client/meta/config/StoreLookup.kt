/*
 * Looks up a Store by acquirer store id for a pending request, acting both as a PendingResponse
 * and as the ConfigureRenbezaOnStoreCallback. invoke checks the manager and the id, then sends a
 * GetStore call through the ConfigRequestHandler. handleStoreResult receives the reply and either
 * hands the store on to the lookup or fails it.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.notAvailable
import io.renbeza.client.ChunkedList
import io.renbeza.client.Failure
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.config.ConfigureRenbezaOnStoreCallback
import io.renbeza.client.config.GetStore
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.acquirer.StoreImpl
import io.renbeza.client.meta.dispatch.ChunkedResultList
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.PendingResponse
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.protocol.ChunkState
import io.renbeza.client.meta.protocol.PendingMessage

class StoreLookup(
    request: RequestImpl,
    chunk: ChunkedList.Chunk?,
    callback: (PendingResponse<Store>, Request, Message2, Store?, Any?, Boolean) -> Int?
) : PendingResponse<Store>(
    StoreImpl::class.java, 220, timeout = 90000L, request = request, chunk = chunk, callback = callback
),
    ConfigureRenbezaOnStoreCallback {

    /**
     * Chunk indexes 0 through 5 select LARGE and anything else selects NORMAL: chunk 3 gives
     * LARGE, while chunk 6 or -1 gives NORMAL. The view is rebased with that size, and the
     * resulting state is applied to requestId via withChunk.
     */
    fun findNextRequestId(requestId: PendingMessage, current: ChunkedResultList.ChunkView): PendingMessage {

        val size = if (current.chunk in 0 until 6) ChunkState.LARGE else ChunkState.NORMAL
        val state = current.rebaseIfChanged(size)
        return requestId.withChunk(state)

    }

    /**
     * Returns whatever the chosen branch returns: either the result of a failure helper or the
     * result of the GetStore call.
     */
    override fun invoke(request: Request, acquirerStoreId: String): Boolean {

        // find the config handler
        val handler = (request as? RequestImpl)
            ?.manager as? ConfigRequestHandler

        // fail if no config handler is found
        return if (handler == null) {

            // fail
            val reason = "!$request"
            failWith(request, MetaFailure(code = 310, detailedCode = 180, message = reason))

        }

        // fail if the acquirer store id is not available
        else if (acquirerStoreId.notAvailable()) {

            failWithReason(request, 320, "missing acquirer store id: '$acquirerStoreId'", Tier.LOCAL)

        }

        // send the request
        else {

            // Carries the original request code along. The reply lambda captures this lookup and
            // the id so that handleStoreResult can finish or fail it.
            GetStore.Caller.call(
                handler,
                acquirerStoreId, requestCode = request.requestCode
            ) { result, failure -> handleStoreResult(request, this, acquirerStoreId, result, failure) }

        }

    }

    companion object {

        /**
         * The final-state check comes first, so a reply arriving after the request has ended
         * changes nothing. A null result together with a null failure is treated as a missing
         * store and fails with code 2400 at Tier.LOCAL.
         */
        private fun handleStoreResult(
            request: Request, storeLookup: StoreLookup,
            acquirerStoreId: String, result: Store?, failure: Failure?
        ) {

            // cannot proceed if finished
            when {

                // already finished
                (request as RequestImpl).state.final -> {}

                // success
                result != null -> storeLookup.invoke(request, result)

                // failure
                failure != null -> storeLookup.failWith(request, failure)

                // no such store
                else -> storeLookup.failWithReason(
                    request, 2400, "no such store: '$acquirerStoreId'", Tier.LOCAL
                )

            }

        }

    }

}
