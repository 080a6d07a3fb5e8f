/*
 * Shows four ways a point-of-sale app can try to abort a transaction it has started through the
 * client's transaction manager. Each public sample builds an anonymous transaction object whose
 * onSuccess and onFailure callbacks log the outcome. It then passes that object to requestFor
 * together with a lambda that receives the issued Request. For payment, cancellation and refund,
 * that lambda calls a private helper that logs the request id, hands an abort attempt to
 * randomDelay and then calls request.process(). The loyalty sample instead tries its abort from
 * inside onAmount and handles the answer in onAbort, so its helper only processes.
 */
package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.ShortLived
import io.renbeza.client.transaction.CancelTransaction
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.transaction.RefundTransaction
import io.renbeza.client.transaction.TransactionFailures
import kotlin.jvm.JvmStatic

/**
 * Holds no state of its own: each sample call builds its own transaction object and captures its
 * own logger, so separate calls share nothing through this object.
 */
object AbortProcessTransactionSamples {

    @JvmStatic
    fun abortPaymentTransactionSample(

            client: Client,
            amount: Amount,
            maxWaitBeforeAbort: Long = 2000

    ): Boolean {

        // Captured once so that the anonymous callbacks and the private helper all write to the
        // same logger.
        val log = client.log

        val payment = object : PaymentTransaction {

            // Locals take precedence over members of the object being built, so the right-hand
            // side is the sample's amount parameter.
            override val amount = amount

            override fun onSuccess(

                    request: Request,
                    result: Transaction

            ) {

                // A non-null abortAttempted on a successful request means an abort was tried but
                // the payment still completed, so the success message says the attempt failed.
                val stateString = if (request.abortAttempted != null) "Processed payment, abort attempt unsuccessful: %s -> %s" else "Processed payment: %s -> %s"

                log(
                        stateString,
                        result.state,
                        result
                )

            }

            override fun onFailure(

                    manager: Manager<*>,
                    request: Request,
                    failure: Failure

            ) {

                // The when branches are tested in order, so a specific failure code wins over the
                // generic abort-attempted text. For example, a failure with code Failures.ABORTED
                // and abortAttempted set is logged as aborted by the POS app.
                val description =

                        when {

                            request == null -> "Could not get request id for payment"

                            failure.code == Failures.ABORTED -> "Payment aborted by POS app"

                            failure.code == TransactionFailures.TRANSACTION_CANCELLED -> "Payment cancelled in Renbeza app"

                            request.abortAttempted != null -> "Could not process payment, abort attempt unsuccessful"

                            else -> "Could not process payment"

                        }

                // Logs the failure as an exception together with its request id, code, detailed
                // code and message. It also logs the Transaction attached to the failure, and the
                // elvis operator substitutes placeholder text when that lookup gives null.
                log(
                        failure.asFailureException(request),
                        "%s: %s -> %d/%d - %s: %s",
                        description,
                        failure.requestId,
                        failure.code,
                        failure.detailedCode,
                        failure.message,
                        failure[Transaction::class.java] ?: "no transaction"
                )

            }

        }

        // requestFor receives the transaction and a lambda that is run with the issued request;
        // the sample returns the Boolean from requestFor unchanged.
        return client.transactionManager
                .requestFor(payment) { request ->

                    processPayment(
                            log,
                            payment,
                            request,
                            maxWaitBeforeAbort
                    )

                }

    }

    /**
     * Follows the same flow as the payment sample, but the transaction is a cancellation built
     * from requestId, which defaults to null.
     */
    @JvmStatic
    fun abortCancelTransactionSample(

            client: Client,
            requestId: String? = null,
            maxWaitBeforeAbort: Long = 2000

    ): Boolean {

        val log = client.log

        val cancellation = object : CancelTransaction {

            override val requestId = requestId

            override fun onSuccess(

                    request: Request,
                    result: Transaction

            ) {

                // Uses the same wording rule as the payment sample: abortAttempted is set, yet
                // success was reached, so the abort did not take effect.
                val stateString = if (request.abortAttempted != null) "Processed cancellation, abort attempt unsuccessful: %s -> %s" else "Processed cancellation: %s -> %s"

                log(
                        stateString,
                        result.state,
                        result
                )

            }

            override fun onFailure(

                    manager: Manager<*>,
                    request: Request,
                    failure: Failure

            ) {

                val description =

                        when {

                            request == null -> "Could not get request id for cancellation"

                            failure.code == Failures.ABORTED -> "Cancellation aborted by POS app"

                            // The cancellation sample treats code 900 as cancelled in the Renbeza
                            // app. The payment, refund and loyalty samples use 1100 for that case.
                            failure.code == Failures.CANCELLED -> "Cancellation cancelled in Renbeza app"

                            request.abortAttempted != null -> "Could not process cancellation, abort attempt unsuccessful"

                            else -> "Could not process cancellation"

                        }

                // Uses the same format string and arguments as the other samples, so log lines
                // from all four flows line up field by field.
                log(
                        failure.asFailureException(request),
                        "%s: %s -> %d/%d - %s: %s",
                        description,
                        failure.requestId,
                        failure.code,
                        failure.detailedCode,
                        failure.message,
                        failure[Transaction::class.java] ?: "no transaction"
                )

            }

        }

        // The lambda routes to processCancellation, which tries its abort the same way
        // processPayment does.
        return client.transactionManager
                .requestFor(cancellation) { request ->

                    processCancellation(
                            log,
                            cancellation,
                            request,
                            maxWaitBeforeAbort
                    )

                }

    }

    /**
     * Refund variant: unlike the payment and cancellation helpers, its helper passes a result
     * lambda to abort, so a granted or refused abort is logged through logAbortResult.
     */
    @JvmStatic
    fun abortRefundTransactionSample(

            client: Client,
            amount: Amount,
            maxWaitBeforeAbort: Long = 2000

    ): Boolean {

        val log = client.log

        val refund = object : RefundTransaction {

            override val amount = amount

            override fun onSuccess(

                    request: Request,
                    result: Transaction

            ) {

                val stateString = if (request.abortAttempted != null) "Processed refund, abort attempt unsuccessful: %s -> %s" else "Processed refund: %s -> %s"

                log(
                        stateString,
                        result.state,
                        result
                )

            }

            override fun onFailure(

                    manager: Manager<*>,
                    request: Request,
                    failure: Failure

            ) {

                // Here the user-cancelled branch compares against
                // TransactionFailures.TRANSACTION_CANCELLED, as the payment and loyalty samples
                // do.
                val description =

                        when {

                            request == null -> "Could not get request id for refund"

                            failure.code == Failures.ABORTED -> "Refund aborted by POS app"

                            failure.code == TransactionFailures.TRANSACTION_CANCELLED -> "Refund cancelled in Renbeza app"

                            request.abortAttempted != null -> "Could not process refund, abort attempt unsuccessful"

                            else -> "Could not process refund"

                        }

                log(
                        failure.asFailureException(request),
                        "%s: %s -> %d/%d - %s: %s",
                        description,
                        failure.requestId,
                        failure.code,
                        failure.detailedCode,
                        failure.message,
                        failure[Transaction::class.java] ?: "no transaction"
                )

            }

        }

        return client.transactionManager
                .requestFor(refund) { request ->

                    processRefund(
                            log,
                            refund,
                            request,
                            maxWaitBeforeAbort
                    )

                }

    }

    /**
     * Loyalty variant where the abort is decided inside onAmount, not after a delay; passing abort
     * as false lets the loyalty payment run with no abort attempt at all.
     */
    @JvmStatic
    fun abortLoyaltyTransactionSample(

            client: Client,
            amount: Amount,
            abort: Boolean = true

    ): Boolean {

        val log = client.log

        // Also implements RequestHandlerOnAbort, so this same object has the onAbort handler that
        // logs whether an abort was granted.
        val loyaltyPayment = object : LoyaltyTransaction, RequestHandlerOnAbort {

            override val amount = amount

            // Receives a loyalty token and a callback that expects the amount to charge. This
            // sample either answers the callback or asks it to abort.
            override fun onAmount(

                    request: Request,
                    @ShortLived loyaltyToken: LoyaltyToken,
                    callback: Action.Callback<Amount>

            ) {

                // The @ShortLived token is only logged inside this call and is not stored anywhere
                // beyond it.
                log(
                        "Incoming loyalty token: %s -> %s",
                        request,
                        loyaltyToken
                )

                // With abort true, the callback gets an amount only if the abort request is
                // refused straight away.
                if (abort) {

                    when {

                        // A true return leads only to a waiting message, and no amount is sent;
                        // whether the abort is granted is left to onAbort.
                        callback.abort(
                                request,
                                42,
                                "POS app abort"
                        ) -> {
                            log(
                                    "Loyalty payment abort attempted, waiting for Renbeza reply: %s",
                                    request
                            )
                        }

                        else -> {
                            // When the abort cannot be requested, the code falls through to
                            // answering with an amount so the loyalty flow still receives a reply.
                            log(
                                    "Cannot abort loyalty payment: %s",
                                    request
                            )
                            // Sends the transaction amount divided by two, as defined by the
                            // Amount division operator, which is the same reply as the non-abort
                            // branch.
                            callback(
                                    request,
                                    amount / 2
                            )
                        }

                    }

                } else {
                    // Without an abort the callback is answered at once with the same halved
                    // amount.
                    callback(
                            request,
                            amount / 2
                    )
                }

            }

            override fun onSuccess(

                    request: Request,
                    result: Transaction

            ) {

                // Uses the same rule as the other samples: abortAttempted set on a success means
                // the abort from onAmount did not stop the payment.
                val stateString =

                        if (request.abortAttempted != null) {

                            "Processed loyalty payment, abort attempt unsuccessful: %s -> %s"

                        } else {

                            "Processed loyalty payment: %s -> %s"

                        }

                log(
                        stateString,
                        result.state,
                        result
                )

            }

            override fun onFailure(

                    manager: Manager<*>,
                    request: Request,
                    failure: Failure

            ) {

                // Uses the same order as the other failure handlers: aborted and user-cancelled
                // codes are checked before the abort-attempted fallback.
                val description =

                        when {

                            request == null -> {
                                "Could not get request id for loyalty payment"
                            }

                            failure.code == Failures.ABORTED -> {
                                "Loyalty payment aborted by POS app"
                            }

                            failure.code == TransactionFailures.TRANSACTION_CANCELLED -> {
                                "Loyalty payment cancelled in Renbeza app"
                            }

                            request.abortAttempted != null -> {
                                "Could not process loyalty payment, abort attempt unsuccessful"
                            }

                            else -> "Could not process loyalty payment"

                        }

                log(
                        failure.asFailureException(request),
                        "%s: %s -> %d/%d - %s: %s",
                        description,
                        failure.requestId,
                        failure.code,
                        failure.detailedCode,
                        failure.message,
                        failure[Transaction::class.java] ?: "no transaction"
                )

            }

            // Handles the verdict for an abort attempt on this loyalty request. The failure
            // argument is nullable and appears only in the granted message.
            override fun onAbort(

                    request: Request,
                    aborted: Boolean,
                    failure: Failure?

            ) {

                if (aborted) {

                    log(
                            "Abort granted for request for loyalty payment: %s -> %s",
                            request,
                            failure
                    )

                } else {

                    log(
                            "Abort not granted for request for loyalty " +
                                    "payment: %s",
                            request
                    )

                }

            }

        }

        // processLoyaltyPayment schedules no abort of its own, because in this flow the abort
        // happens in onAmount.
        return client.transactionManager
                .requestFor(loyaltyPayment) { request ->

                    processLoyaltyPayment(
                            log,
                            loyaltyPayment,
                            request
                    )

                }

    }

    /**
     * Runs inside the requestFor lambda. The abort block is handed to randomDelay before
     * request.process() is called, so the abort attempt is set up ahead of processing, not after
     * it returns.
     */
    private fun processPayment(

            logger: Logger,
            payment: PaymentTransaction,
            request: Request,
            maxWaitBeforeAbort: Long

    ) {

        logger(
                "Got request id for payment: %s -> %s",
                request.id,
                payment
        )

        // Simulate some random processing time and abort attempt
        randomDelay(maxWaitBeforeAbort) {

            when {

                // abort returns a Boolean, and the when only chooses which message to log. Neither
                // branch changes the request.process() call that follows. All three delayed
                // helpers pass the same code and text.
                request.abort(
                        42,
                        "POS app abort"
                ) -> {

                    logger(
                            "Payment abort attempted: %s",
                            request
                    )

                }

                else -> {

                    logger(
                            "Cannot abort payment: %s",
                            request
                    )

                }

            }

        }

        // Actually process the transaction
        request.process()

    }

    /**
     * Takes the same steps in the same order as processPayment; only the log wording differs.
     */
    private fun processCancellation(

            logger: Logger,
            cancellation: CancelTransaction,
            request: Request,
            maxWaitBeforeAbort: Long

    ) {

        logger(
                "Got request id for cancellation: %s -> %s",
                request.id,
                cancellation
        )

        // Simulate some random processing time and abort attempt
        randomDelay(maxWaitBeforeAbort) {

            when {

                request.abort(
                        42,
                        "POS app abort"
                ) -> {

                    logger(
                            "Cancellation abort attempted: %s",
                            request
                    )

                }

                else -> {

                    logger(
                            "Cannot abort cancellation: %s",
                            request
                    )

                }

            }

        }

        // Actually process the transaction
        request.process()

    }

    /**
     * Works like processPayment, except that abort also receives a trailing lambda with the
     * aborted request, a granted flag and an optional failure.
     */
    private fun processRefund(

            logger: Logger,
            refund: RefundTransaction,
            request: Request,
            maxWaitBeforeAbort: Long

    ) {

        logger(
                "Got request id for refund: %s -> %s",
                request.id,
                refund
        )

        // Simulate some random processing time and abort attempt
        randomDelay(maxWaitBeforeAbort) {

            when {

                // The when tests abort's return value, while the trailing lambda is forwarded
                // separately to logAbortResult. One request can therefore log both the attempted
                // message and the granted or refused message.
                request.abort(
                        42,
                        "POS app abort"
                ) { abortedRequest, aborted, failure ->

                    logAbortResult(
                            logger,
                            abortedRequest,
                            aborted,
                            failure
                    )

                } -> {

                    logger(
                            "Refund abort attempted: %s",
                            request
                    )

                }

                else -> {

                    logger(
                            "Cannot abort refund: %s",
                            request
                    )

                }

            }

        }

        // Actually process the transaction
        request.process()

    }

    /**
     * Only logs the request id and processes; no abort is scheduled, unlike the other three
     * helpers.
     */
    private fun processLoyaltyPayment(

            logger: Logger,
            loyaltyPayment: LoyaltyTransaction,
            request: Request

    ) {

        logger(
                "Got request id for loyalty payment: %s -> %s",
                request.id,
                loyaltyPayment
        )

        // Actually process the transaction
        request.process()

    }

    /**
     * Result handler used only by the refund abort. The failure may be null, and it is included
     * only in the granted message.
     */
    private fun logAbortResult(

            logger: Logger,
            request: Request,
            aborted: Boolean,
            failure: Failure?

    ) {

        // The granted flag alone decides which message is logged. A non-null failure with a false
        // flag is not logged here.
        if (aborted) {
            logger(
                    "Abort granted for request for refund: %s -> %s",
                    request,
                    failure
            )
        } else {
            logger(
                    "Abort not granted for request for refund: %s",
                    request
            )
        }

    }

}
