package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.Client
import io.renbeza.client.FailureException
import io.renbeza.client.Logger
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.component1
import io.renbeza.client.component2
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.TransactionTypes
import io.renbeza.client.transaction.CancelTransaction
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.LoyaltyTransactionOnAmount
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.transaction.ProcessPendingTransaction
import io.renbeza.client.transaction.RefundTransaction
import io.renbeza.client.transaction.call
import io.renbeza.client.transaction.callCatching

import java.util.Locale

import kotlin.coroutines.coroutineContext

/**
 * Each sample uses one of two styles: call, which throws FailureException on failure, or
 * callCatching, which returns a transaction and failure pair that is unpacked through the imported
 * component1 and component2. Either way the sample returns null when nothing was processed.
 */
object ProcessTransactionCallSuspendSamples {

    /**
     * Send payment transaction.
     */
    suspend fun paymentTransactionSample(client: Client, amount: Amount, scheme: Scheme? = null): Transaction? {
        val log = client.log
        try {
            val transaction = PaymentTransaction.call(client.transactionManager, amount, scheme)
            // A null scheme leaves the choice to the default, so the logged scheme can be null
            // when there is no default.
            if (scheme == null)
                if (transaction.scheme != null)
                    log("Processed payment with default scheme: %s -> %s: %s -> %s", transaction.state, transaction.store, transaction.scheme, transaction)
                else
                    log("Processed payment with no scheme (no default): %s -> %s: %s", transaction.state, transaction.store, transaction)
            else if (scheme == Scheme.NO_SCHEME)
                // Even when NO_SCHEME is requested, the result can still carry a scheme, and that
                // case is logged as the default having been used.
                if (transaction.scheme != null)
                    log("Processed payment with default scheme (ignored no scheme): %s -> %s: %s -> %s", transaction.state, transaction.store, transaction.scheme, transaction)
                else
                    log("Processed payment with no scheme: %s -> %s: %s", transaction.state, transaction.store, transaction)
            else
                log("Processed payment with specified scheme: %s -> %s: %s -> %s", transaction.state, transaction.store, transaction.scheme, transaction)
            return transaction
        } catch (e: FailureException) {
            // Only FailureException is caught, so any other exception, including coroutine
            // cancellation, reaches the caller.
            log(e, "Could not process payment: %s", e.failure.requestId)
        }
        return null
    }

    /**
     * Send payment transaction with a local receipt.
     */
    suspend fun paymentTransactionWithReceiptSample(client: Client, amount: Amount, scheme: Scheme? = null): Transaction? {
        val log = client.log
        try {
            // The options argument is nullable, so the receipt tier and card holder locale are
            // only set when options are supplied.
            val transaction = PaymentTransaction.call(client.transactionManager, amount, scheme) { _, _, options ->
                options?.receipt = Tier.LOCAL
                options?.cardHolderLocale = Locale.US
            }
            log("Processed payment with localised receipt: %s -> %s: %s", transaction.state, transaction.store, transaction)
            // The receipt can still be null, so both log lines fall back to "no receipt".
            val receipt = transaction.receipt
            log("Receipt locale: %s", receipt?.locale ?: "no receipt")
            log(receipt?.format() ?: "no receipt")
            return transaction
        } catch (e: FailureException) {
            log(e, "Could not process payment: %s", e.failure.requestId)
        }
        return null
    }

    /**
     * Send payment transaction without an amount.
     *
     * @see call
     */
    suspend fun paymentTransactionLateAmountSample(client: Client, scheme: Scheme? = null): Transaction? {
        val log = client.log

        try {
            // With a null amount, the amount is settled during processing, so the log reads it
            // back from the transaction.
            val transaction = PaymentTransaction.call(client.transactionManager, null, scheme)

            log("Processed payment: %s -> %s: %s -> %s", transaction.state, transaction.store, transaction.amount, transaction)

            return transaction
        } catch (e: FailureException) {
            log(e, "Could not process payment: %s", e.failure.requestId)
        }
        return null
    }

    /**
     * Send payment transaction with outcome.
     *
     * @see callCatching
     */
    suspend fun paymentTransactionOutcomeSample(client: Client, amount: Amount, scheme: Scheme? = null): Transaction? {
        val log = client.log
        // A non-null failure means the call failed, and the transaction is returned as is, null or
        // not.
        val (transaction, failure) = PaymentTransaction.callCatching(client, amount, scheme)
        if (failure != null)
            log(failure.error, "Could not process payment: %s", failure.requestId)
        return transaction
    }

    /**
     * Send payment transaction with a local receipt and outcome.
     *
     * @see callCatching
     */
    suspend fun paymentTransactionWithReceiptOutcomeSample(client: Client, amount: Amount, scheme: Scheme? = null): Transaction? {
        val log = client.log
        // This is the same options setup as the throwing variant, applied through callCatching.
        val (transaction, failure) = PaymentTransaction.callCatching(client, amount, scheme) { _, _, options ->
            options?.receipt = Tier.LOCAL
            options?.cardHolderLocale = Locale.US
        }
        if (failure != null) {
            log(failure.error, "Could not process payment: %s", failure.requestId)
        } else {
            // The unpacked transaction is nullable even when there is no failure, hence the safe
            // calls.
            log("Processed payment with localised receipt: %s -> %s: %s", transaction?.state, transaction?.store, transaction)
            val receipt = transaction?.receipt
            log("Receipt locale: %s", receipt?.locale ?: "no receipt")
            log(receipt?.format() ?: "no receipt")
        }
        return transaction
    }

    /**
     * Send cancel transaction.
     */
    suspend fun cancelTransactionSample(client: Client, requestId: String? = null, locale: Locale? = null): Transaction? {
        val log = client.log
        try {
            val transaction = CancelTransaction.call(client.transactionManager, requestId, locale)
            log("Processed cancellation: %s -> %s: %s", transaction.state, transaction.store, transaction)
            return transaction
        } catch (e: FailureException) {
            // This logs both the failure's request id and the id asked for, which is null when
            // none was given.
            log(e, "Could not process payment: %s -> %s", e.failure.requestId, requestId)
        }
        return null
    }

    /**
     * Send cancel transaction with outcome.
     */
    suspend fun cancelTransactionOutcomeSample(client: Client, requestId: String? = null, locale: Locale? = null): Transaction? {
        val log = client.log
        val (transaction, failure) = CancelTransaction.callCatching(client, requestId, locale)
        if (failure != null) {
            log(failure.error, "Could not process payment: %s -> %s", failure.requestId, requestId)
        } else {
            log("Processed cancellation: %s -> %s: %s", transaction?.state, transaction?.store, transaction)
        }
        return transaction
    }

    /**
     * Send refund transaction without an amount.
     *
     * @see call
     */
    suspend fun refundTransactionLateAmountSample(client: Client, scheme: Scheme? = null): Transaction? {
        val log = client.log

        try {
            // As with payment, a null amount is settled during processing and logged from the
            // result.
            val transaction = RefundTransaction.call(client.transactionManager, null, scheme)

            log("Processed refund: %s -> %s: %s -> %s", transaction.state, transaction.store, transaction.amount, transaction)

            return transaction
        } catch (e: FailureException) {
            log(e, "Could not process refund: %s", e.failure.requestId)
        }
        return null
    }

    /**
     * Send transaction with outcome.
     *
     * @see callCatching
     */
    suspend fun refundTransactionOutcomeSample(client: Client, amount: Amount, scheme: Scheme? = null): Transaction? {
        val log = client.log
        val (transaction, failure) = RefundTransaction.callCatching(client, amount, scheme)
        if (failure != null)
            log(failure.error, "Could not process refund: %s", failure.requestId)
        return transaction
    }

    /**
     * Send refund transaction.
     */
    suspend fun refundTransactionSample(client: Client, amount: Amount, scheme: Scheme? = null): Transaction? {
        val log = client.log
        try {
            val transaction = RefundTransaction.call(client.transactionManager, amount, scheme)
            log("Processed refund: %s -> %s: %s", transaction.state, transaction.store, transaction)
            return transaction
        } catch (e: FailureException) {
            log(e, "Could not process refund: %s", e.failure.requestId)
        }
        return null
    }

    /**
     * Process pending transaction.
     *
     * @see call
     */
    suspend fun processPendingTransactionSample(client: Client, requestId: String? = null, receipt: Tier? = null): Transaction? {
        val log = client.log
        try {
            // The result is nullable, so "?." routes null as well as any type other than purchase
            // or refund to the else branch.
            val transaction = ProcessPendingTransaction.call(client.transactionManager, requestId, receipt)
            when (transaction?.type) {
                TransactionTypes.PURCHASE -> {
                    log("Pending payment transaction processed: %s -> %s", transaction.requestId, transaction)
                }
                TransactionTypes.REFUND -> {
                    log("Pending refund transaction processed: %s -> %s", transaction.requestId, transaction)
                }
                else -> {
                    // A null requestId is logged as "first".
                    log("No pending transaction available: %s", requestId ?: "first")
                }
            }
            return transaction
        } catch (e: FailureException) {
            log(e, "Could not process pending transaction: %s -> %s", e.failure.requestId, requestId)
        }
        return null
    }

    /**
     * Process pending transaction with outcome.
     *
     * @see callCatching
     */
    suspend fun processPendingTransactionOutcomeSample(client: Client, requestId: String? = null, receipt: Tier? = null): Transaction? {
        val log = client.log
        // Failure is checked first, and the type dispatch only runs when there is none.
        val (transaction, failure) = ProcessPendingTransaction.callCatching(client, requestId, receipt)
        if (failure != null) {
            log(failure.error, "Could not process pending transaction: %s -> %s", failure.requestId, requestId)
        } else {
            when (transaction?.type) {
                TransactionTypes.PURCHASE -> {
                    log("Pending payment transaction processed: %s -> %s", transaction.requestId, transaction)
                }
                TransactionTypes.REFUND -> {
                    log("Pending refund transaction processed: %s -> %s", transaction.requestId, transaction)
                }
                else -> {
                    log("No pending transaction available: %s", requestId ?: "first")
                }
            }
        }
        return transaction
    }

    /**
     * Send loyalty transaction, answering the loyalty token from a suspending handler.
     */
    suspend fun loyaltyTransactionSuspendSample(client: Client, amount: Amount, scheme: Scheme? = null): Transaction? {
        val log = client.log

        // Logging the context shows which coroutine context the suspending call starts from.
        log("Coroutine context before 'LoyaltyTransaction.callCatching': %s", coroutineContext)

        try {
            // The trailing lambda passes the handler directly, while the loyaltyTransactionSample
            // variant wraps the same handler in LoyaltyTransactionOnAmount.
            val transaction = LoyaltyTransaction.call(client.transactionManager, amount, scheme) { request, token, callback ->
                handleLoyaltyTokenHalf(log, request, token, callback)
            }

            log("Processed loyalty payment: %s -> %s: %s", transaction.state, transaction.store, transaction)

            return transaction
        } catch (e: FailureException) {
            log(e, "Could not process loyalty payment: %s", e.failure.requestId)
        }
        return null
    }

    // Responds to the loyalty token with half of the requested amount.
    private fun handleLoyaltyTokenHalf(logger: Logger, request: Request, token: LoyaltyToken, callback: Action.Callback<Amount>) {
        // The cast throws ClassCastException if the request's action is not a LoyaltyTransaction.
        val transaction = request.action as LoyaltyTransaction
        // This logs the token's token, scheme, partial PAN and AID fields alongside the request.
        logger("Incoming loyalty token: %s -> (%s, %s, %s, %s)", request, token.token, token.scheme, token.partialPan, token.aid)
        // The callback is answered with the request and the requested amount divided by 2.
        callback(request, transaction.amount!! / 2)
    }

    // Responds to the loyalty token with the requested amount divided by zero.
    private fun handleLoyaltyTokenZero(logger: Logger, request: Request, token: LoyaltyToken, callback: Action.Callback<Amount>) {
        val transaction = request.action as LoyaltyTransaction
        logger("Incoming loyalty token: %s -> (%s, %s, %s, %s)", request, token.token, token.scheme, token.partialPan, token.aid)
        callback(request, transaction.amount!! / 0)
    }

    /**
     * Send loyalty transaction.
     */
    suspend fun loyaltyTransactionSample(client: Client, amount: Amount, scheme: Scheme? = null): Transaction? {
        val log = client.log
        try {
            // The handler is given explicitly as a LoyaltyTransactionOnAmount instead of a
            // trailing lambda.
            val transaction = LoyaltyTransaction.call(client.transactionManager, amount, scheme, onAmount = LoyaltyTransactionOnAmount { request, token, callback ->
                handleLoyaltyTokenHalf(log, request, token, callback)
            })
            log("Processed loyalty payment: %s -> %s: %s", transaction.state, transaction.store, transaction)
            return transaction
        } catch (e: FailureException) {
            log(e, "Could not process loyalty payment: %s", e.failure.requestId)
        }
        return null
    }

    /**
     * Send loyalty transaction with outcome.
     *
     * @see callCatching
     */
    suspend fun loyaltyTransactionOutcomeSample(client: Client, amount: Amount, scheme: Scheme? = null): Transaction? {
        val log = client.log
        // The handler answers with the requested amount divided by 0, and any failure is logged
        // rather than thrown.
        val (transaction, failure) = LoyaltyTransaction.callCatching(client, amount, scheme, onAmount = LoyaltyTransactionOnAmount { request, token, callback ->
            handleLoyaltyTokenZero(log, request, token, callback)
        })
        if (failure != null)
            log(failure.error, "Could not process loyalty payment: %s", failure.requestId)
        return transaction
    }

    /**
     * Send loyalty transaction with outcome, answering the loyalty token from a suspending handler.
     *
     * @see callCatching
     */
    suspend fun loyaltyTransactionOutcomeSuspendSample(client: Client, amount: Amount, scheme: Scheme? = null): Transaction? {
        val log = client.log

        log("Coroutine context before 'LoyaltyTransaction.callCatching': %s", coroutineContext)

        // This is the suspending form of the previous sample, with the same handler passed as a
        // trailing lambda.
        val (transaction, failure) = LoyaltyTransaction.callCatching(client, amount, scheme) { request, token, callback ->
            handleLoyaltyTokenZero(log, request, token, callback)
        }
        if (failure != null)
            log(failure.error, "Could not process loyalty payment: %s", failure.requestId)
        return transaction
    }
}
