/*
 * Runs four abort samples (payment, refund, cancellation and loyalty payment) that share one flow.
 * Each starts a call through the client's transaction manager and keeps the Request that onRequest
 * hands over in an AtomicReference. That same reference is read by the result callback, by the
 * abort block that randomDelay runs with maxWaitBeforeAbort, and by the return statement. The
 * result callback chooses its log message from whether a failure exists, whether a request was
 * captured, the failure code, and whether an abort was attempted. The samples differ only in how
 * abort outcomes are reported: the refund sample passes a lambda to abort, while the loyalty
 * sample implements onAbort.
 */
package io.renbeza.client.samples

import io.renbeza.client.CallerCallback
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.CancelTransaction
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.LoyaltyTransactionOnAmount
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.transaction.RefundTransaction
import io.renbeza.client.transaction.TransactionFailures

import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.JvmStatic

/**
 * In the loyalty sample the onAmount lambda never uses token, and this suppression keeps that
 * unused parameter from raising a warning.
 */
@Suppress("UNUSED_PARAMETER", "UNUSED_ANONYMOUS_PARAMETER")
object AbortProcessTransactionCallSamples {

    /**
     * JvmStatic lets Java callers invoke each sample as a static method of the object instead of
     * going through INSTANCE. Returns the captured payment Request, and maxWaitBeforeAbort (2000
     * by default) is handed unchanged to randomDelay.
     */
    @JvmStatic
    fun abortPaymentTransactionSample(
            client: Client,
            amount: Amount,
            maxWaitBeforeAbort: Long = 2000): Request? {

        val log: Logger = client.log
        // The callback gets the request in onRequest, before call() processes it, and keeps it in a
        // holder that it and the abort below read.
        val requestRef = AtomicReference<Request>()

        // A callback that fires without a request (none was made) logs that it got no request id.
        PaymentTransaction.Caller.call(client.transactionManager, amount, callback = object : CallerCallback<Transaction>, RequestHandlerOnRequest {
            // set overwrites the holder, so if onRequest fires more than once, the last request
            // wins for the result callback, the abort and the return value.
            override fun onRequest(request: Request) = requestRef.set(request)
            override fun invoke(transaction: Transaction?, failure: Failure?) {

            // The holder is read when the result arrives, not earlier, so it holds whatever
            // onRequest stored before this point.
            val request = requestRef.get()
            // A null transaction is logged as the text "no transaction", so every message has a
            // value for its %s.
            val result: Any = transaction ?: "no transaction"

            if (failure == null) {
                when {
                    request == null -> log("Processed payment: %s", result)
                    // A non-null abortAttempted on a successful result means abort() was tried but
                    // the payment still completed.
                    request.abortAttempted != null -> log("Processed payment, abort attempt unsuccessful: %s", result)
                    else -> log("Processed payment: %s", result)
                }
            } else {
                // The null-request branch comes first so the branches below can read
                // request.abortAttempted without a null check. The two failure-code branches come
                // before the abortAttempted branch, so an abort that took effect is not logged as
                // unsuccessful. For example, if abort() was called and the code is
                // Failures.ABORTED, the log says "aborted by POS app" even though abortAttempted
                // is also set.
                when {
                    request == null -> log(failure.asFailureException(), "Could not get request id for payment")
                    failure.code == Failures.ABORTED -> log(failure.asFailureException(), "Payment aborted by POS app: %s", result)
                    // A cancellation made on the transaction side is told apart from a POS abort
                    // by TransactionFailures.TRANSACTION_CANCELLED.
                    failure.code == TransactionFailures.TRANSACTION_CANCELLED -> log(failure.asFailureException(), "Payment cancelled in Renbeza app: %s", result)
                    request.abortAttempted != null -> log(failure.asFailureException(), "Could not process payment, abort attempt unsuccessful: %s", result)
                    else -> log(failure.asFailureException(), "Could not process payment: %s", result)
                }
            }

        } })

        // If call() made no request, no request id exists, no abort is scheduled, and null is
        // returned.
        requestRef.get()?.also { request ->

            log("Got request id for payment: %s -> %s", request.id, request.action)

            // The abort is only set up when a request was captured, and it runs in the block given
            // to randomDelay.
            randomDelay(maxWaitBeforeAbort) {

                // abort returns a Boolean that decides only which log line appears here. Whether
                // the payment actually stopped shows up later in the result callback through the
                // failure code or abortAttempted.
                if (request.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON)) {
                    log("Payment abort attempted: %s", request)
                } else {
                    log("Cannot abort payment: %s", request)
                }

            }

        }

        return requestRef.get()

    }

    /**
     * Follows the same flow as the payment sample for a refund. The difference is that it asks
     * abort to report whether the abort was granted through a lambda.
     */
    @JvmStatic
    fun abortRefundTransactionSample(
            client: Client,
            amount: Amount,
            maxWaitBeforeAbort: Long = 2000): Request? {

        val log: Logger = client.log
        val requestRef = AtomicReference<Request>()

        // The callback has the same shape as the payment one. onRequest fills the holder that both
        // the result handler and the abort block read.
        RefundTransaction.Caller.call(client.transactionManager, amount, callback = object : CallerCallback<Transaction>, RequestHandlerOnRequest {
            override fun onRequest(request: Request) = requestRef.set(request)
            override fun invoke(transaction: Transaction?, failure: Failure?) {

            val request = requestRef.get()
            val result: Any = transaction ?: "no transaction"

            if (failure == null) {
                when {
                    request == null -> log("Processed refund: %s", result)
                    request.abortAttempted != null -> log("Processed refund, abort attempt unsuccessful: %s", result)
                    else -> log("Processed refund: %s", result)
                }
            } else {
                when {
                    request == null -> log(failure.asFailureException(), "Could not get request id for refund")
                    // As with payment, the ABORTED and TRANSACTION_CANCELLED checks come before
                    // abortAttempted so that an abort that took effect is not reported as an
                    // unsuccessful attempt.
                    failure.code == Failures.ABORTED -> log(failure.asFailureException(), "Refund aborted by POS app: %s", result)
                    failure.code == TransactionFailures.TRANSACTION_CANCELLED -> log(failure.asFailureException(), "Refund cancelled in Renbeza app: %s", result)
                    request.abortAttempted != null -> log(failure.asFailureException(), "Could not process refund, abort attempt unsuccessful: %s", result)
                    else -> log(failure.asFailureException(), "Could not process refund: %s", result)
                }
            }

        } })

        requestRef.get()?.also { request ->

            log("Got request id for refund: %s -> %s", request.id, request.action)

            randomDelay(maxWaitBeforeAbort) {

                // The lambda gets the aborted request, a granted flag and a failure. When granted
                // is true it logs the failure next to the request, and when it is false it logs
                // only the request.
                if (request.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON) { abortedRequest, granted, failure ->
                            if (granted) {
                                log("Abort granted for request for refund: %s -> %s", abortedRequest, failure)
                            } else {
                                log("Abort not granted for request for refund: %s", abortedRequest)
                            }
                        }) {
                    // Reaching this branch means abort accepted the attempt; whether it was
                    // granted arrives separately through the lambda above.
                    log("Refund abort attempted: %s", request)
                } else {
                    log("Cannot abort refund: %s", request)
                }

            }

        }

        return requestRef.get()

    }

    /**
     * Cancels a transaction instead of starting one with an amount. requestId is passed straight
     * to CancelTransaction.Caller.call, and when omitted it is null.
     */
    @JvmStatic
    fun abortCancelTransactionSample(
            client: Client,
            requestId: String? = null,
            maxWaitBeforeAbort: Long = 2000): Request? {

        val log: Logger = client.log
        val requestRef = AtomicReference<Request>()

        // The callback has the same shape as the payment one. onRequest captures the
        // cancellation's own request, which is what the abort below targets.
        CancelTransaction.Caller.call(client.transactionManager, requestId, callback = object : CallerCallback<Transaction>, RequestHandlerOnRequest {
            override fun onRequest(request: Request) = requestRef.set(request)
            override fun invoke(transaction: Transaction?, failure: Failure?) {

            val request = requestRef.get()
            val result: Any = transaction ?: "no transaction"

            if (failure == null) {
                when {
                    request == null -> log("Processed cancellation: %s", result)
                    request.abortAttempted != null -> log("Processed cancellation, abort attempt unsuccessful: %s", result)
                    else -> log("Processed cancellation: %s", result)
                }
            } else {
                when {
                    request == null -> log(failure.asFailureException(), "Could not get request id for cancellation")
                    failure.code == Failures.ABORTED -> log(failure.asFailureException(), "Cancellation aborted by POS app: %s", result)
                    // For cancellations, the second failure-code branch matches
                    // Failures.CANCELLED, not TransactionFailures.TRANSACTION_CANCELLED.
                    failure.code == Failures.CANCELLED -> log(failure.asFailureException(), "Cancellation cancelled in Renbeza app: %s", result)
                    request.abortAttempted != null -> log(failure.asFailureException(), "Could not process cancellation, abort attempt unsuccessful: %s", result)
                    else -> log(failure.asFailureException(), "Could not process cancellation: %s", result)
                }
            }

        } })

        requestRef.get()?.also { request ->

            log("Got request id for cancellation: %s -> %s", request.id, request.action)

            randomDelay(maxWaitBeforeAbort) {

                // abort is called without an outcome callback, so this sample logs only whether
                // the attempt was made.
                if (request.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON)) {
                    log("Cancellation abort attempted: %s", request)
                } else {
                    log("Cannot abort cancellation: %s", request)
                }

            }

        }

        return requestRef.get()

    }

    /**
     * Starts a loyalty transaction, passing scheme (null by default) through to
     * LoyaltyTransaction.Caller.call.
     */
    @JvmStatic
    fun abortLoyaltyTransactionSample(
            client: Client,
            amount: Amount,
            scheme: Scheme? = null,
            maxWaitBeforeAbort: Long = 2000): Request? {

        val log: Logger = client.log
        val requestRef = AtomicReference<Request>()

        // The callback also implements RequestHandlerOnAbort, so abort outcomes arrive in onAbort
        // rather than through a lambda given to abort. onAmount answers each amount request by
        // passing amount / 2, as computed by Amount's division operator, back through
        // amountCallback with the same request.
        LoyaltyTransaction.Caller.call(client.transactionManager, amount, scheme, callback = object : CallerCallback<Transaction>, RequestHandlerOnAbort, RequestHandlerOnRequest {
            override fun onRequest(request: Request) = requestRef.set(request)
            override fun invoke(transaction: Transaction?, failure: Failure?) {
                val request = requestRef.get()
                val result: Any = transaction ?: "no transaction"

                if (failure == null) {
                    when {
                        request == null -> log("Processed loyalty payment: %s", result)
                        request.abortAttempted != null -> log("Processed loyalty payment, abort attempt unsuccessful: %s", result)
                        else -> log("Processed loyalty payment: %s", result)
                    }
                } else {
                    when {
                        request == null -> log(failure.asFailureException(), "Could not get request id for loyalty payment")
                        // As in the other samples, the two failure-code checks come before
                        // abortAttempted so that an abort that took effect is reported as an
                        // abort.
                        failure.code == Failures.ABORTED -> log(failure.asFailureException(), "Loyalty payment aborted by POS app: %s", result)
                        failure.code == TransactionFailures.TRANSACTION_CANCELLED -> log(failure.asFailureException(), "Loyalty payment cancelled in Renbeza app: %s", result)
                        request.abortAttempted != null -> log(failure.asFailureException(), "Could not process loyalty payment, abort attempt unsuccessful: %s", result)
                        else -> log(failure.asFailureException(), "Could not process loyalty payment: %s", result)
                    }
                }
            }

            // aborted plays the role of the refund lambda's granted flag. When it is true the
            // failure is logged next to the request, and when it is false only the request is
            // logged.
            override fun onAbort(request: Request, aborted: Boolean, failure: Failure?) {
                if (aborted) {
                    log("Abort granted for request for loyalty payment: %s -> %s", request, failure)
                } else {
                    log("Abort not granted for request for loyalty payment: %s", request)
                }
            }
        }, onAmount = LoyaltyTransactionOnAmount { request, token, amountCallback -> amountCallback(request, amount / 2) })

        requestRef.get()?.also { request ->

            log("Got request id for loyalty payment: %s -> %s", request.id, request.action)

            randomDelay(maxWaitBeforeAbort) {

                // No callback is passed here; the grant or refusal reaches onAbort on the callback
                // object that was given to call.
                if (request.abort(POS_APP_ABORT_CODE, POS_APP_ABORT_REASON)) {
                    log("Loyalty payment abort attempted: %s", request)
                } else {
                    log("Cannot abort loyalty payment: %s", request)
                }

            }

        }

        // This is null when call() made no request.
        return requestRef.get()

    }

}
