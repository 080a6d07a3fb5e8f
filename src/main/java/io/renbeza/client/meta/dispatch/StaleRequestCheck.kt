package io.renbeza.client.meta.dispatch

import android.util.Log
import io.renbeza.client.RequestState
import java.util.concurrent.TimeUnit

/**
 * Returns true when the request is no longer processing, has gone stale or was retried after a confirmation.
 */
internal class StaleRequestCheck(
    private val request: RequestImpl,
    private val manager: RequestManager<*>,
) : (Boolean?, Boolean, Boolean) -> Boolean? {

    /**
     * Order matters. For example, a 25-minute-old PROCESSING request returns true without a retry,
     * even when confirmed.
     */
    override fun invoke(confirmed: Boolean?, resumed: Boolean, completed: Boolean): Boolean? {
        return if (completed) {
            false
        } else if (request.state != RequestState.PROCESSING) {
            true
        } else if (request.isOlderThan(20, TimeUnit.MINUTES)) {
            manager.logger.logException(
                Log.ERROR,
                IllegalStateException("stale: $request").withStackTrace(manager.client),
                "Ignoring late resumed request: %s -> %s",
                request,
                manager
            )
            true
        } else if (confirmed != true) {
            // A null or false confirmation means waiting continues without a retry.
            false
        } else {
            // Only fresh, confirmed, still-processing requests reach this retry.
            manager.retryAfterResume(request)
            true
        }
    }

}

/** Sends [request] to the Renbeza app again after the host app resumed, finishing it with the answer. */
internal fun RequestManager<*>.retryAfterResume(request: RequestImpl) {
    request.retries = (request.retries ?: 0) + 1
    proxy.dispatch(request) { result, failure, capabilities ->
        if (capabilities != null) request.capabilities = capabilities
        finish(request, result, failure)
    }
}
