/*
 * Aborts a request that is still PROCESSING while an activity is resumed, using the stored request
 * code and a cause that names the pending message. A request older than 20 minutes is instead
 * logged at level 6 as stale and left running.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.RequestState
import io.renbeza.client.meta.protocol.PendingMessage
import java.util.concurrent.TimeUnit

class StaleRequestAbort(
    private val controller: RequestManager<*>,
    private val request: RequestImpl,
    private val message: PendingMessage,
    private val requestCode: Int,
): () -> Unit  {

    override fun invoke() {
        abortStale()
    }

    private fun abortStale() {
        // With no resumed activity nothing happens; otherwise the activity is used only in the log
        // lines.
        val activity = controller.client.clientManager.resumedActivity?: return
        // Any state other than PROCESSING, including a finished request, is left untouched.
        if (request.state != RequestState.PROCESSING) return
        when {
            // Example: a request 25 minutes old is only logged, while one 5 minutes old is
            // aborted.
            request.isOlderThan(20, TimeUnit.MINUTES) -> {
                controller.logger.logException(6, IllegalStateException("stale after delay: $request").withStackTrace(controller.client),
                    "Ignoring stale request: %s -> %s", request, controller)
            }
            else -> {
                val cause = "must remain in background: $message"
                // The log entry and coerced-abort statistics are written only when the abort
                // succeeds.
                if (controller.abort(request, requestCode, cause)) {
                    controller.logger.log(5, "Attempting coerced abort, %s -> %s: %s", cause, request, activity)
                    controller.diagnostics.log(5, "Coerced abort: %s -> %s", activity, cause)
                }
            }
        }
    }

}
