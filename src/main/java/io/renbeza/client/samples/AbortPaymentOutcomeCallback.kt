package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Request
import io.renbeza.client.abort
import io.renbeza.client.domain.Transaction
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Deferred

/** Callback that requests the deferred payment to be aborted. */
internal class AbortPaymentOutcomeCallback(
    private val deferred: Deferred<Transaction>,
    private val aborted: AtomicBoolean,
    private val logger: Logger
) : () -> Unit {

    /** Logs the abort result when the [Request] has been processed. */
    private fun afterCancellation(request: Request, granted: Boolean, failure: Failure?) {
        // The failure is logged only when the abort was granted; a refused abort logs just the
        // request.
        if (granted) {
            logger("Abort granted for request for payment: %s -> %s", request, failure)
        } else {
            logger("Abort not granted for request for payment: %s", request)
        }
    }

    /** Requests the abort of the deferred payment. */
    override fun invoke() = requestAbort()

    /**
     * The flag is set from the return value of abort, not from the isGranted value later passed to
     * afterCancellation, so payment processing reads only whether the request was accepted.
     */
    fun requestAbort() {
        // Requests the deferred payment transaction to be aborted.
        // The callback is called with whether the abort was granted.
        val granted = deferred.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON) { request, isGranted, failure ->
            afterCancellation(request, isGranted, failure)
        }

        // Remembers whether an abort was attempted.
        aborted.set(granted)
        if (granted) {
            // The abort is only attempted: the payment may still complete, which the final status log reflects.
            logger("Payment abort attempted: %s", deferred)
        } else {
            logger("Cannot abort payment: %s", deferred)
        }
    }
}
