/*
 * A no-argument callable that asks the cancellation deferred to abort with the POS app code and
 * reason. It stores whether the abort was granted in the shared flag, which the job functions read
 * later to word their messages.
 */
package io.renbeza.client.samples

import io.renbeza.client.Logger
import io.renbeza.client.abort
import io.renbeza.client.domain.Transaction
import kotlinx.coroutines.Deferred
import java.util.concurrent.atomic.AtomicBoolean

class AbortCancelTransactionSampleCallback(
    private val deferred: Deferred<Transaction>,
    private val abortAttempted: AtomicBoolean,
    private val logger: Logger,
) : () -> Unit {

    override fun invoke() {
        abortTransaction()
    }

    private fun abortTransaction() {
        // The flag takes the latest result, so a refused second invocation resets an earlier true
        // back to false.
        deferred.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON).also { granted ->
            abortAttempted.set(granted)
        }.let { granted ->
            when {
                granted -> {
                    logger("Cancellation abort attempted: %s", deferred)
                }
                else -> {
                    logger("Cannot abort cancellation: %s", deferred)
                }
            }
        }
    }

}
