/*
 * Implements a no-argument callable that asks the loyalty payment behind a Deferred to abort,
 * using the fixed POS app code and reason, and stores in the shared AtomicBoolean whether that
 * attempt could be made.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Request
import io.renbeza.client.abort
import io.renbeza.client.domain.Transaction

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Deferred

/** Attempts to abort a pending loyalty payment and records whether the attempt was made. */
@ExperimentalUnsignedTypes
internal class AbortLoyaltyTransactionAbortAction(private val deferred: Deferred<Transaction>, private val ab: AtomicBoolean,
                                                  private val logger: Logger) : () -> Unit {
    override fun invoke() {
        // The lambda reports the later outcome of the abort request, while the returned Boolean
        // only says whether an abort could be requested at all.
        val abort = deferred.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON) { request: Request, granted: Boolean, failure: Failure? ->
            if (granted)
                logger("Abort granted for request for loyalty payment: %s -> %s", request, failure)
            else
                logger("Abort not granted for request for loyalty payment: %s", request)
        }
        // Set before logging, so a payment job reading the flag sees the attempt as soon as it is
        // made.
        ab.set(abort)
        if (abort) logger("Loyalty payment abort attempted: %s", deferred) else logger("Cannot abort loyalty payment: %s", deferred)

    }
}
