/*
 * Each sample starts a transaction job (cancellation, loyalty, payment or refund, with or without
 * an outcome step) in a GlobalScope coroutine. It then hands randomDelay a block that calls abort
 * on that Deferred with the fixed POS app abort code and reason. The Boolean that abort returns is
 * stored in an AtomicBoolean the job also received, so both sides share one flag across threads.
 * Last, the sample suspends on await and returns the job's Transaction. All eight methods follow
 * this order and differ only in the job they launch.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.abort
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object AbortProcessTransactionCallSuspendSamples {

    /**
     * Returns whatever abortCancelTransactionOutcomeSampleJob produces; requestId goes to the job
     * unchanged, and maxWaitBeforeAbort (2000 by default) goes only to randomDelay.
     */
    suspend fun abortCancelTransactionOutcomeSample(client: Client, requestId: String? = null, maxWaitBeforeAbort: Long = 2000): Transaction? {
        val log = client.log
        // Starts false, so the flag reads false until the abort block records a result;
        // AtomicBoolean makes that later set visible to the job's coroutine on another thread.
        val abortAttempted = AtomicBoolean(false)
        // async starts the job at once by default, so it runs while randomDelay is pending; in
        // GlobalScope it is not cancelled if this caller is cancelled.
        val call = GlobalScope.async {
            abortCancelTransactionOutcomeSampleJob(client, requestId, abortAttempted, log)
        }
        randomDelay(maxWaitBeforeAbort) {
            // abort yields a Boolean; also passes that value through while it is stored in the
            // flag and picks the log line: true logs an attempted abort, false logs that the abort
            // could not be made.
            call.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON).also {
                abortAttempted.set(it)
                if (it) {
                    log("Cancellation abort attempted: %s", call)
                } else {
                    log("Cannot abort cancellation: %s", call)
                }
            }
        }
        // Suspends until the job finishes and rethrows any exception the job ended with, so the
        // caller gets the job's Transaction or that exception.
        return call.await()
    }

    suspend fun abortCancelTransactionSample(client: Client, requestId: String? = null, maxWaitBeforeAbort: Long = 2000): Transaction? {
        val log = client.log
        val abortAttempted = AtomicBoolean(false)
        val call = GlobalScope.async {
            abortCancelTransactionSampleJob(client, requestId, abortAttempted, log)
        }
        randomDelay(maxWaitBeforeAbort) {
            call.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON).also {
                abortAttempted.set(it)
                if (it) {
                    log("Cancellation abort attempted: %s", call)
                } else {
                    log("Cannot abort cancellation: %s", call)
                }
            }
        }
        return call.await()
    }

    /**
     * Same steps as above, with amount and the optional scheme passed to the loyalty job.
     */
    suspend fun abortLoyaltyTransactionOutcomeSample(client: Client, amount: Amount, scheme: Scheme? = null, maxWaitBeforeAbort: Long = 2000): Transaction? {
        val log = client.log
        val abortAttempted = AtomicBoolean(false)
        val call = GlobalScope.async {
            abortLoyaltyTransactionOutcomeJob(client, amount, scheme, abortAttempted, log)
        }
        randomDelay(maxWaitBeforeAbort) {
            call.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON).also {
                abortAttempted.set(it)
                if (it) {
                    log("Cancellation abort attempted: %s", call)
                } else {
                    log("Cannot abort cancellation: %s", call)
                }
            }
        }
        return call.await()
    }

    suspend fun abortLoyaltyTransactionSample(client: Client, amount: Amount, scheme: Scheme? = null, maxWaitBeforeAbort: Long = 2000): Transaction? {
        val log = client.log
        val abortAttempted = AtomicBoolean(false)
        val call = GlobalScope.async {
            abortLoyaltyTransactionJob(client, amount, scheme, abortAttempted, log)
        }
        randomDelay(maxWaitBeforeAbort) {
            call.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON).also {
                abortAttempted.set(it)
                if (it) {
                    log("Cancellation abort attempted: %s", call)
                } else {
                    log("Cannot abort cancellation: %s", call)
                }
            }
        }
        return call.await()
    }

    /**
     * Here the job is processPaymentOutcome, given the amount and the shared flag.
     */
    suspend fun abortPaymentTransactionOutcomeSample(client: Client, amount: Amount, maxWaitBeforeAbort: Long = 2000): Transaction? {
        val log = client.log
        val abortAttempted = AtomicBoolean(false)
        val call = GlobalScope.async {
            processPaymentOutcome(client, amount, abortAttempted, log)
        }
        randomDelay(maxWaitBeforeAbort) {
            call.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON).also {
                abortAttempted.set(it)
                if (it) {
                    log("Cancellation abort attempted: %s", call)
                } else {
                    log("Cannot abort cancellation: %s", call)
                }
            }
        }
        return call.await()
    }

    /**
     * Same steps, launching processPayment instead of the outcome variant.
     */
    suspend fun abortPaymentTransactionSample(client: Client, amount: Amount, maxWaitBeforeAbort: Long = 2000): Transaction? {
        val log = client.log
        val abortAttempted = AtomicBoolean(false)
        val call = GlobalScope.async {
            processPayment(client, amount, abortAttempted, log)
        }
        randomDelay(maxWaitBeforeAbort) {
            call.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON).also {
                abortAttempted.set(it)
                if (it) {
                    log("Cancellation abort attempted: %s", call)
                } else {
                    log("Cannot abort cancellation: %s", call)
                }
            }
        }
        return call.await()
    }

    /**
     * Same steps, with abortRefundOutcomeJob as the job.
     */
    suspend fun abortRefundTransactionOutcomeSample(client: Client, amount: Amount, maxWaitBeforeAbort: Long = 2000): Transaction? {
        val log = client.log
        val abortAttempted = AtomicBoolean(false)
        val call = GlobalScope.async {
            abortRefundOutcomeJob(client, amount, abortAttempted, log)
        }
        randomDelay(maxWaitBeforeAbort) {
            call.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON).also {
                abortAttempted.set(it)
                if (it) {
                    log("Cancellation abort attempted: %s", call)
                } else {
                    log("Cannot abort cancellation: %s", call)
                }
            }
        }
        return call.await()
    }

    /**
     * Same steps, with abortRefundJob as the job.
     */
    suspend fun abortRefundTransactionSample(client: Client, amount: Amount, maxWaitBeforeAbort: Long = 2000): Transaction? {
        val log = client.log
        val abortAttempted = AtomicBoolean(false)
        val call = GlobalScope.async {
            abortRefundJob(client, amount, abortAttempted, log)
        }
        randomDelay(maxWaitBeforeAbort) {
            call.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON).also {
                abortAttempted.set(it)
                if (it) {
                    log("Cancellation abort attempted: %s", call)
                } else {
                    log("Cannot abort cancellation: %s", call)
                }
            }
        }
        // Reached whether or not the abort took effect, so the refund job's own result is returned
        // either way.
        return call.await()
    }

}
