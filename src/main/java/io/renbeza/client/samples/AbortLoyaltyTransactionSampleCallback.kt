/*
 * Abort callback for a loyalty payment deferred. It requests an abort with the POS app code and
 * reason and passes a listener that logs the request's outcome. The immediate granted result of
 * abort is stored in the shared flag and logged. The listener's own abortGranted value affects
 * only its log line, never the flag.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Request
import io.renbeza.client.abort
import io.renbeza.client.domain.Transaction
import kotlinx.coroutines.Deferred
import java.util.concurrent.atomic.AtomicBoolean

class AbortLoyaltyTransactionSampleCallback(
    private val deferred: Deferred<Transaction>,
    private val abortAttempted: AtomicBoolean,
    private val logger: Logger,
) : () -> Unit {

    override fun invoke() {
        abortLoyaltyTransaction()
    }

    private fun abortLoyaltyTransaction() {
        // The listener receives the request, whether the abort was granted and an optional
        // failure. When it runs relative to abort's return value is up to abort.
        deferred.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON) { request: Request, abortGranted: Boolean, failure: Failure? ->
            logAbortResult(logger, request, abortGranted, failure)
        }.also { granted ->
            abortAttempted.set(granted)
        }.let { granted ->
            when {
                granted -> {
                    logger("Loyalty payment abort attempted: %s", deferred)
                }
                else -> {
                    logger("Cannot abort loyalty payment: %s", deferred)
                }
            }
        }
    }

    companion object {

        private fun logAbortResult(logger: Logger, request: Request, abortGranted: Boolean, failure: Failure?) {
            if (abortGranted) {
                // On a granted abort the failure is logged next to the request and may be null.
                logger("Abort granted for request for loyalty payment: %s -> %s", request, failure)
            } else {
                logger("Abort not granted for request for loyalty payment: %s", request)
            }
        }

    }

}
