/*
 * Runs a suspend store method and routes its outcome to a pending response: a failure is reported,
 * a missing result moves on to the next chunk, and a result completes the response.
 */
package io.renbeza.client.config

import io.renbeza.client.chunk
import io.renbeza.client.outcomeOf
import io.renbeza.client.Request
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.PendingResponse
import io.renbeza.client.meta.dispatch.ThrowableOutcomes

/**
 * Calls [method] and hands its outcome to [pending]; without a result, the next chunk of [chunked] is processed instead.
 */
internal suspend fun callAwaitingStoreMethod(pending: PendingResponse<Store>, request: Request, chunked: Any?, method: suspend (Request, List<Any?>) -> Store, storeRequest: Request, arguments: List<Any?>) {
  // Exceptions thrown by method are turned into an outcome, so they reach reportFailure like any
  // other failure.
  val outcome = try {
    outcomeOf(Store::class.java, method(storeRequest, arguments), null)
  } catch (t: Throwable) {
    ThrowableOutcomes.toOutcome(throwable = t)
  }
  if (outcome.failure != null) {
    pending.reportFailure(request, outcome.failure)
  } else if (outcome.result == null && chunked != null) {
    val chunk = chunk(chunked)
    // A missing chunk, or one marked last, aborts the request rather than being processed.
    if (chunk == null || chunk.last) {
      pending.abort(request, -5, "no more chunks")
    } else {
      pending.processChunk(chunk)
    }
  } else {
    pending.invoke(request, outcome.result as Store)
  }
}
