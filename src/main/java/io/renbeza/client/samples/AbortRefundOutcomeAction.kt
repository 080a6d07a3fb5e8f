/*
 * Requests an abort of the pending refund Deferred and records in the shared flag whether the
 * attempt could be made. It logs that result and the grant or refusal passed to the callback.
 */
package io.renbeza.client.samples

import io.renbeza.client.Logger
import io.renbeza.client.abort
import io.renbeza.client.domain.Transaction
import kotlinx.coroutines.Deferred
import java.util.concurrent.atomic.AtomicBoolean

internal class AbortRefundOutcomeAction(private val deferred: Deferred<Transaction>, private val aborted: AtomicBoolean, private val logger: Logger) : () -> Unit {

    override fun invoke() {
        abortRefund()
    }

    private fun abortRefund() {
        val attempted = deferred.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON) { request, aborted, failure ->
            if (aborted) {
                logger.invoke("Abort granted for request for refund: %s -> %s", request, failure)
            } else {
                logger.invoke("Abort not granted for request for refund: %s", request)
            }
        }
        // this. is needed because the callback parameter named aborted shadows the field; the flag
        // means attempted, not granted.
        this.aborted.set(attempted)
        if (attempted) {
            logger.invoke("Refund abort attempted: %s", deferred)
        } else {
            logger.invoke("Cannot abort refund: %s", deferred)
        }
    }

}
