package io.renbeza.client.transaction

import io.renbeza.client.chunk
import io.renbeza.client.outcomeOf
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.meta.dispatch.RequestCallback
import io.renbeza.client.meta.dispatch.ThrowableOutcomes

/**
 * Invokes the function awaiting an amount for a loyalty token and discharges its outcome,
 * or the chunks of the received response, to the request callback.
 */
internal class CallAwaitingCallback(

        /** The client request callback to discharge the response to. */
        private val callback: RequestCallback<Amount>,

        /** The client request to respond to. */
        private val request: Request,

        /** The response that was received. */
        private val response: Any?,

        /** The function invoked on client request. */
        private val function: suspend (Request, LoyaltyToken) -> Any?,

        /** The new request for function. */
        private val invocationRequest: Request,

        /** The loyalty token passed to function. */
        private val token: LoyaltyToken,

) {

    suspend fun run() {

        // Anything thrown by the function or by converting its value becomes a failure outcome, so
        // it reaches the callback instead of escaping run.
        val invocationOutcome = try {
            outcomeOf(Amount::class.java, function(invocationRequest, token), null)
        } catch (e: Throwable) {
            ThrowableOutcomes.toOutcome(throwable = e)
        }

        when {
            // A failure takes precedence over any result or response and ends the call.
            invocationOutcome.failure != null -> {
                callback.reportFailure(request, invocationOutcome.failure.asFailureException(request))
                return
            }
            // With no result but a response, the response is chunked and the amount is not
            // delivered.
            invocationOutcome.result == null -> when {
                response != null -> chunk(response).let {
                    when {
                        // Aborts when chunking yields nothing or only the last chunk, since no
                        // further chunk can follow.
                        it == null || it.last -> callback.abort(request, -5, "no more chunks")
                        else -> callback.processChunk(it)
                    }
                    return
                }
                else -> {
                    // continue; result null
                }
            }
            else -> {
                // continue; result non-null
            }
        }

        // the result is expected to be an amount here
        callback.invoke(request, invocationOutcome.result as Amount)

    }

}
