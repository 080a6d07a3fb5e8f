/*
 * Runs a suspending credentials lookup and routes its outcome to a RequestCallback for the
 * originating request. run passes the login request, state and key to onCredentials, turns the
 * result or a thrown Throwable into an outcome, then reports a failure, forwards a pending chunk,
 * aborts, or delivers the credentials.
 */
package io.renbeza.client.config

import io.renbeza.client.chunk
import io.renbeza.client.outcomeOf
import io.renbeza.client.Request
import io.renbeza.client.RenbezaKey
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.meta.dispatch.RequestCallback
import io.renbeza.client.meta.dispatch.ThrowableOutcomes

internal class CallAwaitingCallbackLambda(
    private val callback: RequestCallback<RenbezaCredentials>,
    private val request: Request,
    private val data: Any?,
    private val onCredentials: suspend (Request, LoginRenbeza.State, RenbezaKey?) -> Any?,
    private val loginRequest: Request,
    private val loginState: LoginRenbeza.State,
    private val key: RenbezaKey?
) {

    suspend fun run() {
        // Catching Throwable turns any exception from onCredentials into a failure outcome that
        // reaches the callback instead of escaping run.
        val outcome = try {
            val result = onCredentials(loginRequest, loginState, key)
            outcomeOf(RenbezaCredentials::class.java, result, null)
        } catch (e: Throwable) {
            ThrowableOutcomes.toOutcome(throwable = e)
        }
        // apply returns the non-null failure itself, so the elvis branch runs only when the
        // outcome carries no failure.
        outcome.failure?.apply {
            callback.reportFailure(request, asFailureException(request))
        } ?: outcome.result.let { credentials ->
            if (credentials == null && data != null) {
                // Without a result, the data is expected to be a pending chunk; abort when none remain
                chunk(data)?.takeIf { !it.last }?.apply(callback::processChunk) ?: callback.abort(request, -5, "no more chunks")
            } else {
                callback.invoke(request, credentials as RenbezaCredentials)
            }
        }
    }
}
