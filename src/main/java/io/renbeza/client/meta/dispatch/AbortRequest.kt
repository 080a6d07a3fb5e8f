/*
 * Builds an aborted failure for a request, logs it at level 4, and then chooses by state. A
 * pending request, or a read-only processing one without a ProcessingAction, is finished here with
 * that failure. Any other processing request is handed to the engine abort. Any remaining state is
 * left alone. The result is always a Pair of that outcome and the failure.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.ProcessingAction
import io.renbeza.client.RequestState
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.Failures

internal class AbortRequest(val request: RequestImpl, val code: Int, val text: String, val manager: RequestManager<*>, val coerced: Boolean): () -> Any? {
    override fun invoke(): Any? {
        val failed = MetaFailure(requestId = request.requestId, code = Failures.ABORTED, detailedCode = code, message = text)
        val logger = manager.logger
        if (logger != null && logger.isEnabled(4)) {
            val entry = logger.format("Abort %s client for %srequest: %s -> (%d, %s)",
                    if (coerced) "coerced for" else "requested by",
                    if (request.submittedAt != null) "submitted " else "",
                    request,
                    failed.detailedCode,
                    failed.message
            )
            if (entry is LogEntry) logger.log(logger.tag, 4, entry)
            else if (entry != null) logger.log(logger.tag, 4, entry)
        }
        // When abort is true the request is finished locally at the next step; when it is false
        // its state is untouched, but the failure is still returned.
        val abort = when (request.state) {
            RequestState.PENDING ->
                true
            // A processing request that is writable or runs a ProcessingAction goes to the engine,
            // whose result is returned as is; only the other cases are failed here.
            RequestState.PROCESSING -> when {
                request.action !is ProcessingAction && request.readOnly ->
                    true
                else ->
                    return Pair(manager.proxy.abortRequest(request, failed), failed)
            }
            else ->
                false
        }
        if (abort) manager.finish(request, null, failed)
        return Pair(abort, failed)
    }
}
