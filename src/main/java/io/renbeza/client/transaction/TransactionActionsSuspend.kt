/*
 * Defines suspending transaction operations as extension functions on each operation's Caller
 * object. Each `call` converts the TransactionManager with asClientManager and awaits
 * requestDirect. It passes requestDirect an action from a builder such as paymentAction, the
 * optional requestCode and an optional RequestHandlerOnTransactionRequestOptions. Each
 * `callCatching` takes a Client, delegates to the matching `call` with client.transactionManager,
 * and turns either the result or any thrown error into an Outcome. The private apply helpers at
 * the end are used inside those handlers to set the receipt tier and cardholder locale on
 * TransactionRequestOptions. The second loyalty overload bridges a suspending amount handler to
 * the callback-style LoyaltyTransactionOnAmount.
 */
package io.renbeza.client.transaction

import io.renbeza.client.meta.dispatch.asClientManager
import io.renbeza.client.outcomeOf
import io.renbeza.client.Failures
import io.renbeza.client.Client
import io.renbeza.client.Entity
import io.renbeza.client.Outcome
import io.renbeza.client.Privileges
import io.renbeza.client.Request
import io.renbeza.client.RequestOptions
import io.renbeza.client.Tier
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Batch
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Receipt
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Tipping
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.dispatch.PendingResponse
import io.renbeza.client.meta.dispatch.SuspendAction
import io.renbeza.client.meta.dispatch.requestDirect
import io.renbeza.client.meta.dispatch.ThrowableOutcomes

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shape of a suspending loyalty amount handler: it gets the live request and the loyalty token,
 * and its Amount, or null, is what the adapter in the second LoyaltyTransaction call hands to
 * PendingResponse.applyResult.
 */
typealias LoyaltyTransactionOnAmountSuspend = suspend (request: Request, token: LoyaltyToken) -> Amount?

@Deprecated(
    message = "As of 1.5.1, use RequestHandlerOnTransactionRequestOptions",
    replaceWith = ReplaceWith("RequestHandlerOnTransactionRequestOptions")
)
/**
 * Same three-argument shape as the lambdas this file passes to
 * RequestHandlerOnTransactionRequestOptions; only the alias is deprecated, not that handler type.
 */
typealias TransactionRequestOptionsCallback = (Request, RequestOptions, TransactionRequestOptions?) -> Unit

/**
 * Returns the batch list produced by batchesAction; requestCode is forwarded unchanged, and null
 * is a valid value.
 */
@Require(privileges = [Privileges.GET_TRANSACTIONS, Privileges.GET_TRANSACTIONS_REMOTE])
suspend fun GetBatches.Caller.call(
        manager: TransactionManager,
        requestCode: Long? = null
): List<Batch> {
    // Both list queries go through requestDirect with the TransactionManager itself and install
    // no request-options handler.
    return manager.asClientManager().requestDirect(
        batchesAction(),
        requestCode,
        null
    )
}

/**
 * Every filter is optional, and a null filter is forwarded to transactionsAction as null rather
 * than being dropped.
 */
@Require(privileges = [Privileges.GET_TRANSACTIONS, Privileges.GET_TRANSACTIONS_REMOTE])
suspend fun GetTransactions.Caller.call(
        manager: TransactionManager,
        batchNumber: String? = null,
        origin: Tier? = null,
        entity: Entity? = null,
        requestCode: Long? = null
): List<Transaction> {
    // transactionsAction takes the filters as entity, origin, batchNumber, which is the reverse of
    // this function's parameter order, so keep them aligned when editing either signature.
    return manager.asClientManager().requestDirect(
        transactionsAction(entity, origin, batchNumber),
        requestCode,
        null
    )
}

/**
 * Both requestId and locale may be null; the caller's own options handler is not passed to
 * requestDirect directly but is wrapped below.
 */
@Require(privileges = [Privileges.CANCELLATION])
suspend fun CancelTransaction.Caller.call(
        manager: TransactionManager,
        requestId: String? = null,
        locale: Locale? = null,
        requestCode: Long? = null,
        options: RequestHandlerOnTransactionRequestOptions? = null,
): Transaction {
    // The wrapper first runs the caller's handler through applyRequestOptions and then sets the
    // cardholder locale, so one handler carries both the caller's options and the locale.
    return manager.asClientManager().requestDirect(
        cancelAction(requestId, locale),
        requestCode,
        RequestHandlerOnTransactionRequestOptions { request, requestOptions, transactionOptions ->
            applyRequestOptions(options, locale, request, requestOptions, transactionOptions)
        }
    )
}

/**
 * requestId is required here, unlike cancellation.
 */
@Require(privileges = [Privileges.GET_TRANSACTIONS])
suspend fun GetReceipt.Caller.call(
        manager: TransactionManager,
        requestId: String,
        locale: Locale? = null,
        requestCode: Long? = null
): Receipt {
    // Only a non-null locale is written, so passing no locale leaves whatever cardholder locale
    // the transaction options already hold.
    return manager.asClientManager().requestDirect(
        receiptAction(requestId, locale),
        requestCode,
        RequestHandlerOnTransactionRequestOptions { request, requestOptions, transactionOptions ->
            applyCardHolderLocale(locale, request, requestOptions, transactionOptions)
        }
    )
}

/**
 * Unlike GetReceipt, this handler always writes to the transaction options, even when locale is
 * null.
 */
@Require(privileges = [Privileges.GET_TRANSACTIONS])
suspend fun GetTransaction.Caller.call(
        manager: TransactionManager,
        requestId: String,
        locale: Locale? = null,
        requestCode: Long? = null
): Transaction {
    // applyReceiptAndLocale picks the receipt tier from whether a locale was given and also
    // overwrites the cardholder locale, with null when none was given.
    return manager.asClientManager().requestDirect(
        transactionAction(requestId, locale),
        requestCode,
        RequestHandlerOnTransactionRequestOptions { request, requestOptions, transactionOptions ->
            applyReceiptAndLocale(locale, request, requestOptions, transactionOptions)
        }
    )
}

/**
 * amount is nullable here, as it is for refunds; storeCard carries its own STORE_CARD requirement
 * in addition to the function-level privileges.
 */
@Require(privileges = [Privileges.PURCHASE, Privileges.PURCHASE_LATE_AMOUNT])
suspend fun PaymentTransaction.Caller.call(
        manager: TransactionManager,
        amount: Amount?,
        scheme: Scheme? = null,
        posReferenceNumber: String? = null,
        @Require(privileges = [Privileges.STORE_CARD])
        storeCard: StoreCard? = null,
        surcharge: Boolean? = null,
        tipping: Tipping? = null,
        requestCode: Long? = null,
        options: RequestHandlerOnTransactionRequestOptions? = null
): Transaction {
    // The caller's options handler is passed straight through, so no locale or receipt defaults
    // are applied for payments.
    return manager.asClientManager().requestDirect(
        paymentAction(amount, scheme, posReferenceNumber, storeCard, surcharge, tipping),
        requestCode,
        options
    )
}

/**
 * Callback-style overload: onAmount receives a response object and must complete it itself; amount
 * is non-null, unlike a plain payment.
 */
@Require(privileges = [Privileges.PURCHASE])
suspend fun LoyaltyTransaction.Caller.call(
        manager: TransactionManager,
        amount: Amount,
        scheme: Scheme? = null,
        posReferenceNumber: String? = null,
        @Require(privileges = [Privileges.STORE_CARD])
        storeCard: StoreCard? = null,
        surcharge: Boolean? = null,
        tipping: Tipping? = null,
        requestCode: Long? = null,
        options: RequestHandlerOnTransactionRequestOptions? = null,
        onAmount: LoyaltyTransactionOnAmount,
): Transaction {
    // loyaltyPurchaseAction receives onAmount together with the purchase fields, so the amount
    // handler travels with the action rather than with the options.
    return manager.asClientManager().requestDirect(
        loyaltyPurchaseAction(amount, scheme, posReferenceNumber, storeCard, surcharge, tipping, onAmount),
        requestCode,
        options
    )
}

/**
 * Suspending overload: it wraps onAmount in a LoyaltyTransactionOnAmount and delegates to the
 * callback-style call above, so both overloads share a single request path.
 */
@Require(privileges = [Privileges.PURCHASE])
suspend fun LoyaltyTransaction.Caller.call(
        manager: TransactionManager,
        amount: Amount,
        scheme: Scheme? = null,
        posReferenceNumber: String? = null,
        @Require(privileges = [Privileges.STORE_CARD])
        storeCard: StoreCard? = null,
        surcharge: Boolean? = null,
        tipping: Tipping? = null,
        requestCode: Long? = null,
        options: RequestHandlerOnTransactionRequestOptions? = null,
        onAmount: suspend (request: Request, token: LoyaltyToken) -> Amount?,
): Transaction {
    // Overload resolution picks the callback-style call because the last argument is built as a
    // LoyaltyTransactionOnAmount.
    return call(manager, amount, scheme, posReferenceNumber, storeCard, surcharge, tipping, requestCode,
        options, LoyaltyTransactionOnAmount { request, token, callback ->
            val action = request.action as SuspendAction
            // The callback object is treated as a PendingResponse so that the handler's result or
            // failure can be delivered to the awaiting request.
            val pendingResponse = callback as PendingResponse
            // The awaiting coroutine must still be alive; otherwise launching the handler could
            // not deliver a result to anyone.
            if (action.alive) {
                // Runs the suspending amount handler within the context of the awaiting request
                action.continuation?.context?.let { context ->
                    CoroutineScope(context).launch {
                        // The launched coroutine runs in the awaiting request's context, so an
                        // exception from onAmount is caught here and does not propagate out of
                        // launch.
                        try {
                            // A null Amount returned by onAmount is forwarded to applyResult as
                            // is.
                            pendingResponse.applyResult(request, onAmount(request, token))
                        } catch (error: Throwable) {
                            // Every Throwable from onAmount, including a CancellationException, is
                            // reported as UNKNOWN_ERROR on the LOCAL tier, with the error
                            // attached.
                            pendingResponse.failWithReason(request, Failures.UNKNOWN_ERROR, error, Tier.LOCAL)
                        }
                    }
                }
            } else {
                // A stale request fails immediately with INVALID_STALE on the LOCAL tier, and
                // onAmount is never invoked.
                pendingResponse.failWithReason(request, Failures.INVALID_STALE, "scope not alive", Tier.LOCAL)
            }
        }
    )
}

/**
 * Refunds take a nullable amount and no storeCard, surcharge or tipping; either REFUND or
 * REFUND_LATE_AMOUNT is listed.
 */
@Require(privileges = [Privileges.REFUND, Privileges.REFUND_LATE_AMOUNT])
suspend fun RefundTransaction.Caller.call(
        manager: TransactionManager,
        amount: Amount?,
        scheme: Scheme? = null,
        posReferenceNumber: String? = null,
        requestCode: Long? = null,
        options: RequestHandlerOnTransactionRequestOptions? = null
): Transaction {
    // As with payments, the caller's options handler is forwarded without any added defaults.
    return manager.asClientManager().requestDirect(
        refundAction(amount, scheme, posReferenceNumber),
        requestCode,
        options
    )
}

/**
 * receipt is a Tier that selects where the receipt is produced, not a receipt object; null keeps
 * the existing setting.
 */
@Require(privileges = [ Privileges.GET_TRANSACTIONS_REMOTE, Privileges.PURCHASE, Privileges.REFUND ])
suspend fun ProcessPendingTransaction.Caller.call(
        manager: TransactionManager,
        requestId: String? = null,
        receipt: Tier? = null,
        requestCode: Long? = null
): Transaction {
    // processPendingAction also receives the tier, and the handler writes it to the transaction
    // options only when it is non-null.
    return manager.asClientManager().requestDirect(
        processPendingAction(requestId, receipt),
        requestCode,
        RequestHandlerOnTransactionRequestOptions { request, requestOptions, transactionOptions ->
            applyReceipt(receipt, request, requestOptions, transactionOptions)
        }
    )
}

/**
 * The Catching variants take a Client rather than a TransactionManager and never throw; failures
 * come back inside the Outcome.
 */
@Require(privileges = [Privileges.GET_TRANSACTIONS, Privileges.GET_TRANSACTIONS_REMOTE])
suspend fun GetBatches.Caller.callCatching(
        client: Client,
        requestCode: Long? = null
): Outcome<List<Batch>> {
    // Wrapping both the call and outcomeOf means an error from either one becomes a failed
    // Outcome.
    return try {
        val result = call(client.transactionManager, requestCode)
        // List results use the two-argument outcomeOf, while single-object results below pass
        // their class explicitly.
        outcomeOf(result, null)
    } catch (t: Throwable) {
        // Any Throwable, including coroutine cancellation, is converted by ThrowableOutcomes
        // instead of being rethrown.
        ThrowableOutcomes.toOutcome(throwable = t)
    }
}

@Require(privileges = [Privileges.GET_TRANSACTIONS, Privileges.GET_TRANSACTIONS_REMOTE])
suspend fun GetTransactions.Caller.callCatching(
        client: Client,
        batchNumber: String? = null,
        origin: Tier? = null,
        entity: Entity? = null,
        requestCode: Long? = null
): Outcome<List<Transaction>> {
    return try {
        // The filters are passed positionally in this function's own order; the reordering for
        // transactionsAction happens inside call.
        val result = call(client.transactionManager, batchNumber, origin, entity, requestCode)
        outcomeOf(result, null)
    } catch (t: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = t)
    }
}

@Require(privileges = [Privileges.CANCELLATION])
suspend fun CancelTransaction.Caller.callCatching(
        client: Client,
        requestId: String? = null,
        locale: Locale? = null,
        requestCode: Long? = null,
        options: RequestHandlerOnTransactionRequestOptions? = null,
): Outcome<Transaction> {
    return try {
        // The caller's options are passed on to call, which wraps them together with the locale.
        val result = call(client.transactionManager, requestId, locale, requestCode, options)
        // Transaction::class.java is passed along with the result, and the second argument is null
        // in every wrapper in this file.
        outcomeOf(Transaction::class.java, result, null)
    } catch (t: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = t)
    }
}

@Require(privileges = [Privileges.GET_TRANSACTIONS])
suspend fun GetReceipt.Caller.callCatching(
        client: Client,
        requestId: String,
        locale: Locale? = null,
        requestCode: Long? = null
): Outcome<Receipt> {
    return try {
        val result = call(client.transactionManager, requestId, locale, requestCode)
        // The same pattern as above, with Receipt as the result class.
        outcomeOf(Receipt::class.java, result, null)
    } catch (t: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = t)
    }
}

@Require(privileges = [Privileges.GET_TRANSACTIONS])
suspend fun GetTransaction.Caller.callCatching(
        client: Client,
        requestId: String,
        locale: Locale? = null,
        requestCode: Long? = null
): Outcome<Transaction> {
    return try {
        val result = call(client.transactionManager, requestId, locale, requestCode)
        outcomeOf(Transaction::class.java, result, null)
    } catch (t: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = t)
    }
}

@Require(privileges = [Privileges.PURCHASE, Privileges.PURCHASE_LATE_AMOUNT])
suspend fun PaymentTransaction.Caller.callCatching(
        client: Client,
        amount: Amount?,
        scheme: Scheme? = null,
        posReferenceNumber: String? = null,
        @Require(privileges = [Privileges.STORE_CARD])
        storeCard: StoreCard? = null,
        surcharge: Boolean? = null,
        tipping: Tipping? = null,
        requestCode: Long? = null,
        options: RequestHandlerOnTransactionRequestOptions? = null
): Outcome<Transaction> {
    return try {
        // Arguments are positional, so their order must match the payment call's parameter list
        // exactly.
        val result = call(client.transactionManager, amount, scheme, posReferenceNumber, storeCard,
            surcharge, tipping, requestCode, options)
        outcomeOf(Transaction::class.java, result, null)
    } catch (t: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = t)
    }
}

@Require(privileges = [Privileges.PURCHASE])
suspend fun LoyaltyTransaction.Caller.callCatching(
        client: Client,
        amount: Amount,
        scheme: Scheme? = null,
        posReferenceNumber: String? = null,
        @Require(privileges = [Privileges.STORE_CARD])
        storeCard: StoreCard? = null,
        surcharge: Boolean? = null,
        tipping: Tipping? = null,
        requestCode: Long? = null,
        options: RequestHandlerOnTransactionRequestOptions? = null,
        onAmount: LoyaltyTransactionOnAmount,
): Outcome<Transaction> {
    return try {
        // Calls the callback-style overload, because onAmount is typed as
        // LoyaltyTransactionOnAmount.
        val result = call(client.transactionManager, amount, scheme, posReferenceNumber, storeCard,
            surcharge, tipping, requestCode, options, onAmount)
        outcomeOf(Transaction::class.java, result, null)
    } catch (t: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = t)
    }
}

@Require(privileges = [Privileges.PURCHASE])
suspend fun LoyaltyTransaction.Caller.callCatching(
        client: Client,
        amount: Amount,
        scheme: Scheme? = null,
        posReferenceNumber: String? = null,
        @Require(privileges = [Privileges.STORE_CARD])
        storeCard: StoreCard? = null,
        surcharge: Boolean? = null,
        tipping: Tipping? = null,
        requestCode: Long? = null,
        options: RequestHandlerOnTransactionRequestOptions? = null,
        onAmount: suspend (request: Request, token: LoyaltyToken) -> Amount?,
): Outcome<Transaction> {
    return try {
        // Calls the suspending overload, which adapts onAmount before delegating.
        val result = call(client.transactionManager, amount, scheme, posReferenceNumber, storeCard,
            surcharge, tipping, requestCode, options, onAmount)
        outcomeOf(Transaction::class.java, result, null)
    } catch (t: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = t)
    }
}

@Require(privileges = [Privileges.REFUND, Privileges.REFUND_LATE_AMOUNT])
suspend fun RefundTransaction.Caller.callCatching(
        client: Client,
        amount: Amount?,
        scheme: Scheme? = null,
        posReferenceNumber: String? = null,
        requestCode: Long? = null,
        options: RequestHandlerOnTransactionRequestOptions? = null
): Outcome<Transaction> {
    return try {
        // Forwards the refund arguments unchanged to the refund call.
        val result = call(client.transactionManager, amount, scheme, posReferenceNumber, requestCode, options)
        outcomeOf(Transaction::class.java, result, null)
    } catch (t: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = t)
    }
}

@Require(privileges = [ Privileges.GET_TRANSACTIONS_REMOTE, Privileges.PURCHASE, Privileges.REFUND ])
suspend fun ProcessPendingTransaction.Caller.callCatching(
        client: Client,
        requestId: String? = null,
        receipt: Tier? = null,
        requestCode: Long? = null
): Outcome<Transaction> {
    return try {
        // Forwards requestId and the receipt tier unchanged to the pending-transaction call.
        val result = call(client.transactionManager, requestId, receipt, requestCode)
        outcomeOf(Transaction::class.java, result, null)
    } catch (t: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = t)
    }
}

/**
 * Only transactionOptions is modified, and a null transactionOptions makes this a no-op. Example:
 * Locale.GERMAN gives receipt LOCAL and cardHolderLocale GERMAN, while a null locale gives receipt
 * REMOTE and clears cardHolderLocale to null.
 */
private fun applyReceiptAndLocale(
    locale: Locale?,
    request: Request,
    requestOptions: RequestOptions?,
    transactionOptions: TransactionRequestOptions?
) {
    transactionOptions?.receipt = if (locale == null) Tier.REMOTE else Tier.LOCAL
    transactionOptions?.cardHolderLocale = locale
}

/**
 * A null locale leaves cardHolderLocale untouched, so the options keep their existing value.
 */
private fun applyCardHolderLocale(
    locale: Locale?,
    request: Request,
    requestOptions: RequestOptions?,
    transactionOptions: TransactionRequestOptions?
) {
    if (locale != null) {
        transactionOptions?.cardHolderLocale = locale
    }
}

/**
 * The caller's handler receives only the request and requestOptions, never transactionOptions.
 */
private fun applyRequestOptions(
    options: RequestHandlerOnTransactionRequestOptions?,
    locale: Locale?,
    request: Request,
    requestOptions: RequestOptions,
    transactionOptions: TransactionRequestOptions?
) {
    // The caller's handler runs first; if options is null, the safe call skips it and only the
    // locale step runs.
    options?.onRequestOptions(request, requestOptions)
    if (locale != null) {
        transactionOptions?.cardHolderLocale = locale
    }
}

private fun applyReceipt(
    tier: Tier?,
    request: Request,
    requestOptions: RequestOptions,
    transactionOptions: TransactionRequestOptions?
) {
    // A null tier or null transactionOptions leaves the receipt setting unchanged, so a null
    // receipt argument never overrides it.
    if (tier != null) {
        if (transactionOptions != null) {
            transactionOptions.receipt = tier
        }
    }
}
