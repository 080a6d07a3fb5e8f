/*
 * Runs payment, loyalty, refund, cancellation and pending-transaction calls against a client's
 * transaction manager and logs how each one ends. Most samples pass one object that is both the
 * result callback and a RequestHandlerOnRequest. Its onRequest stores the new Request in an
 * AtomicReference, and the sample returns whatever is stored there once the call returns. Several
 * samples edit TransactionRequestOptions inside onRequest and only then call request.process(), so
 * the edits are in place before processing. Success logging branches on the requested scheme, and
 * one sample wraps the call in callPromise to return a CompletionStage instead.
 */
package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Client
import io.renbeza.client.ClientCompatibility
import io.renbeza.client.Failure
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.RequestOptions
import io.renbeza.client.Tier
import io.renbeza.client.call
import io.renbeza.client.callPromise
import io.renbeza.client.defaultCurrency
import io.renbeza.client.rootCause
import io.renbeza.client.sinceLastUpdate
import io.renbeza.client.textOf
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.TippingOff
import io.renbeza.client.domain.TippingVariant
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.TransactionTypes
import io.renbeza.client.domain.amountAdded
import io.renbeza.client.domain.amountOf
import io.renbeza.client.domain.amountSubtotal
import io.renbeza.client.domain.amountSurcharge
import io.renbeza.client.domain.amountTip
import io.renbeza.client.domain.amountWithoutSurcharge
import io.renbeza.client.domain.amountWithoutTip
import io.renbeza.client.domain.component1
import io.renbeza.client.domain.component2
import io.renbeza.client.domain.posAppTippingOptionsOf
import io.renbeza.client.domain.renbezaAppTippingOptionsOf
import io.renbeza.client.domain.tippingOff
import io.renbeza.client.meta.ShortLived
import io.renbeza.client.transaction.CancelTransaction
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.LoyaltyTransactionOnAmount
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.transaction.ProcessPendingTransaction
import io.renbeza.client.transaction.RefundTransaction
import io.renbeza.client.transaction.StoreCard
import io.renbeza.client.transaction.TransactionAction
import io.renbeza.client.transaction.TransactionFailures
import io.renbeza.client.transaction.TransactionManager
import io.renbeza.client.transaction.TransactionRequestOptions
import io.renbeza.client.transaction.set

import java.util.Locale
import java.util.concurrent.CompletionStage
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.JvmStatic

/**
 * Samples of the transaction calls. Each logs through client.log and returns the Request the call
 * made, a Boolean, or a CompletionStage.
 */
object ProcessTransactionCallSamples {

    /**
     * Builds a single anonymous object that is both the LoyaltyTransaction action and its
     * RequestHandler, so every callback below is a member of the action itself. It hands that
     * object to client.call together with 1001L and returns the Boolean that client.call gives
     * back.
     */
    @JvmStatic
    fun transactionManagerCallLoyaltyTransactionSample(client: Client): Boolean {

        val log = client.log

        return client.call(
                object : LoyaltyTransaction, RequestHandler {
                    // The currency comes from capabilities.defaultCurrency("DKK"). The `!!` makes
                    // this initializer throw while the object is being built if that lookup
                    // returns null, so client.call is never reached in that case.
                    override val amount: Amount = client.clientManager.capabilities.let { capabilities ->
                        amountOf(300L, capabilities.defaultCurrency("DKK")!!)
                    }
                    // Answers each incoming loyalty token by passing `amount / 2` back through
                    // callback, using Amount's division operator on this action's own amount. The
                    // token is @ShortLived, so it is only logged here and is not kept past the
                    // call.
                    override fun onAmount(request: Request, @ShortLived loyaltyToken: LoyaltyToken, callback: Action.Callback<Amount>) {
                        log("Incoming loyalty token: %s -> %s", request, loyaltyToken)
                        callback(request, amount / 2)
                    }
                    override fun onRequest(request: Request) {
                        log("Request obtained: %s", request)
                    }
                    // The cast throws ClassCastException if the options are another type. Once it
                    // succeeds, Kotlin smart-casts `options`, so the next two lines can set the
                    // card holder locale and processingUpdates without casting again.
                    override fun onRequestOptions(request: Request, options: RequestOptions) {
                        (options as TransactionRequestOptions).receipt = Tier.LOCAL
                        options.cardHolderLocale = Locale.US
                        options.processingUpdates = true
                    }
                    override fun onProcessing(request: Request, update: String?) {
                        log("Request %s ~%d ms ago in Renbeza: %s", update, request.sinceLastUpdate(), request)
                    }
                    override fun onSuccess(request: Request, result: Transaction) {
                        log("Processed loyalty payment with scheme: %s -> %s: %s -> %s", request, result.scheme, result.store, result)
                    }
                    // asFailureException(request) turns the failure into a throwable, which log
                    // takes as its first argument ahead of the format and its values. The request
                    // is interpolated directly into the second format string.
                    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                        log(failure.asFailureException(request),
                                if (request == null) "Could not get request id for loyalty payment: %s" else "Could not process loyalty payment: $request -> %s",
                                failure)
                    }
                    // Logs the request code and the request's state. The safe call on request
                    // means a missing request logs null instead of throwing.
                    override fun onFinal(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) {
                        log("Loyalty payment final: %s -> %s", requestCode, request?.state)
                    }
                },
                1001L
        )
    }

    /**
     * Fire-and-forget payment that returns nothing, so its outcome is visible only in the log. The
     * success branches compare the requested scheme with the scheme on the result. A null argument
     * with a result scheme set means a default scheme was applied. NO_SCHEME with a result scheme
     * set means the request for no scheme was overridden by a default. Any other argument is
     * reported as the specified scheme.
     */
    @JvmStatic
    fun paymentTransactionNonBlockingSample(client: Client, amount: Amount?, scheme: Scheme? = null) {

        val log: Logger = client.log

        PaymentTransaction.Caller.call(
                client.transactionManager,
                amount,
                scheme,
                callback = CallerCallback { transaction, failure ->
                    if (failure != null) {
                        // On failure the transaction may be null, so the text "no transaction" is
                        // logged in its place.
                        log(failure.asFailureException(), "Could not process payment: %s", transaction ?: "no transaction")
                    } else if (scheme == null) {
                        // The `!!` relies on a transaction being present whenever failure is null.
                        // If the callback ever delivers both as null, this throws inside the
                        // callback.
                        if (transaction!!.scheme != null) {
                            log("Processed payment with default scheme: %s -> %s: %s", transaction.store, transaction.scheme, transaction)
                        } else {
                            log("Processed payment with no scheme (no default): %s -> %s", transaction.store, transaction)
                        }
                    } else if (scheme == Scheme.NO_SCHEME) {
                        if (transaction!!.scheme != null) {
                            log("Processed payment with default scheme (ignored no scheme): %s -> %s: %s", transaction.store, transaction.scheme, transaction)
                        } else {
                            log("Processed payment with no scheme: %s -> %s", transaction.store, transaction)
                        }
                    } else {
                        log("Processed payment with specified scheme: %s -> %s: %s", transaction!!.store, transaction.scheme, transaction)
                    }
                }
        )
    }

    @JvmStatic
    fun paymentTransactionNonBlockingOnRequestSample(client: Client, amount: Amount?, scheme: Scheme? = null) {

        val log: Logger = client.log

        // Captured mutable local that onRequest writes and invoke reads. It stays null if
        // onRequest never runs.
        var request: Request? = null
        // Single callback that also receives the request before the transaction is processed
        val callback = object : CallerCallback<Transaction>, RequestHandlerOnRequest {
            override fun onRequest(newRequest: Request) {
                request = newRequest
            }

            override fun invoke(result: Transaction?, failure: Failure?) {
                // The null request check comes first, so any failure that arrives before a request
                // exists is logged only as a missing request id. The failure's code and message
                // are not logged in that case. failure?.asFailureException() passes a null
                // throwable when there is no failure either.
                if (request == null) {
                    log(failure?.asFailureException(), "Could not get request id for payment")
                } else if (failure != null) {
                    // This branch runs only when a request exists, so it logs the request together
                    // with the failure's code and message.
                    log(failure.asFailureException(), "Could not process payment: %s -> %d: %s -> %s", request, failure.code, failure.message, result ?: "no transaction")
                } else if (scheme == null) {
                    if (result!!.scheme != null) {
                        log("Processed payment with default scheme: %s -> %s: %s", result.store, result.scheme, result)
                    } else {
                        log("Processed payment with no scheme (no default): %s -> %s", result.store, result)
                    }
                } else if (scheme == Scheme.NO_SCHEME) {
                    if (result!!.scheme != null) {
                        log("Processed payment with default scheme (ignored no scheme): %s -> %s: %s", result.store, result.scheme, result)
                    } else {
                        log("Processed payment with no scheme: %s -> %s", result.store, result)
                    }
                } else {
                    log("Processed payment with specified scheme: %s -> %s: %s", result!!.store, result.scheme, result)
                }
            }
        }

        // The same object is passed as the callback, so it serves both as the result callback and
        // as the onRequest handler.
        PaymentTransaction.Caller.call(
                client.transactionManager,
                amount,
                scheme,
                callback = callback
        )
    }

    /**
     * Returns the Request that onRequest has stored by the time PaymentTransaction.Caller.call
     * returns. The AtomicReference holds it because onRequest and the return are separate code
     * paths that share this one value.
     */
    @JvmStatic
    fun paymentTransactionSample(client: Client, amount: Amount?, scheme: Scheme? = null): Request? {

        val log: Logger = client.log

        val requestRef = AtomicReference<Request?>()
        PaymentTransaction.Caller.call(
                client.transactionManager,
                amount,
                scheme,
                callback = object : CallerCallback<Transaction>, RequestHandlerOnRequest { override fun invoke(transaction: Transaction?, failure: Failure?) {
                    if (failure != null) {
                        log(failure.asFailureException(), "Could not process payment: %s", transaction ?: "no transaction")
                    } else if (scheme == null) {
                        if (transaction!!.scheme != null) {
                            log("Processed payment with default scheme: %s -> %s: %s", transaction.store, transaction.scheme, transaction)
                        } else {
                            log("Processed payment with no scheme (no default): %s -> %s", transaction.store, transaction)
                        }
                    } else if (scheme == Scheme.NO_SCHEME) {
                        if (transaction!!.scheme != null) {
                            log("Processed payment with default scheme (ignored no scheme): %s -> %s: %s", transaction.store, transaction.scheme, transaction)
                        } else {
                            log("Processed payment with no scheme: %s -> %s", transaction.store, transaction)
                        }
                    } else {
                        log("Processed payment with specified scheme: %s -> %s: %s", transaction!!.store, transaction.scheme, transaction)
                    }
                }
                override fun onRequest(request: Request) {
            requestRef.set(request)
            log("Got request id for payment: %s -> %s: %s", request.id, request.action, request.capabilities)
        } })
        // When get() is null, the Elvis operator runs null.also, which logs the missing request id
        // and still yields null. The method therefore returns null with a log line instead of
        // throwing.
        return requestRef.get() ?: null.also {
            log("Could not get request id for payment")
        }
    }

    /**
     * Passes null as the amount, so no amount is set when the call starts. The success log reads
     * transaction.amount to show the amount the processed transaction ended up with.
     */
    @JvmStatic
    fun paymentTransactionLateAmountSample(client: Client, scheme: Scheme? = null): Request? {

        val log: Logger = client.log

        val requestRef = AtomicReference<Request?>()
        PaymentTransaction.Caller.call(
                client.transactionManager,
                null,
                scheme,
                callback = object : CallerCallback<Transaction>, RequestHandlerOnRequest { override fun invoke(transaction: Transaction?, failure: Failure?) {
                    if (failure != null) {
                        log(failure.asFailureException(), "Could not process payment: %s", transaction ?: "no transaction")
                    } else {
                        log("Processed payment: %s -> %s: %s", transaction!!.store, transaction.amount, transaction)
                    }
                }
                // Only records and logs the request. Options are not changed here and process() is
                // not called.
                override fun onRequest(request: Request) {
            requestRef.set(request)
            log("Got request id for payment: %s -> %s", request.id, request.action)
        } })
        return requestRef.get() ?: null.also {
            log("Could not get request id for payment")
        }
    }

    /**
     * Requests a local-tier receipt in the US locale and logs the receipt's locale and formatted
     * text on success.
     */
    @JvmStatic
    fun paymentTransactionWithReceiptSample(client: Client, amount: Amount?, scheme: Scheme? = null): Request? {

        val log: Logger = client.log

        val requestRef = AtomicReference<Request?>()
        PaymentTransaction.Caller.call(
                client.transactionManager,
                amount,
                scheme,
                callback = object : CallerCallback<Transaction>, RequestHandlerOnRequest { override fun invoke(transaction: Transaction?, failure: Failure?) {
                    if (failure != null) {
                        log(failure.asFailureException(), "Could not process payment: %s", transaction ?: "no transaction")
                    } else {
                        log("Processed payment with localised receipt: %s -> %s", transaction?.store, transaction)
                        // Safe calls throughout this branch mean a missing transaction or receipt
                        // logs "no receipt" instead of throwing. If format() returns null, the
                        // same fallback text is logged.
                        val receipt = transaction?.receipt
                        log("Receipt locale: %s", receipt?.locale ?: "no receipt")
                        log(receipt?.format() ?: "no receipt")
                    }
                }
                override fun onRequest(request: Request) {
            requestRef.set(request)
            log("Got request id for payment: %s -> %s", request.id, request.action)
            // Options are changed on the new request and only then is process() called, so
            // the changes are in place before processing. The cast throws if the options are
            // another type.
            with(request.options as TransactionRequestOptions) {
                receipt = Tier.LOCAL
                cardHolderLocale = Locale.US
            }
            request.process()
        } })
        return requestRef.get() ?: null.also {
            log("Could not get request id for payment")
        }
    }

    /**
     * callPromise adapts the callback-style call into a CompletionStage. thenApply logs the scheme
     * case and passes the transaction through unchanged. exceptionally logs the error and
     * completes the stage with null, so callers see a null value rather than an exception on
     * failure. The trailing `!!` applies to the stage returned by exceptionally, not to the
     * transaction inside it.
     */
    @JvmStatic
    fun paymentTransactionCallPromiseSample(client: Client, amount: Amount?, scheme: Scheme? = null): CompletionStage<Transaction> {

        val log: Logger = client.log

        return callPromise<Transaction> { callback ->
            PaymentTransaction.Caller.call(
                    client.transactionManager,
                    amount,
                    scheme,
                    callback = callback)
        }.thenApply { transaction ->
            if (scheme == null) {
                if (transaction.scheme != null) {
                    log("Processed payment with default scheme: %s -> %s: %s", transaction.store, transaction.scheme, transaction)
                } else {
                    log("Processed payment with no scheme (no default): %s -> %s", transaction.store, transaction)
                }
            } else if (scheme == Scheme.NO_SCHEME) {
                if (transaction.scheme != null) {
                    log("Processed payment with default scheme (ignored no scheme): %s -> %s: %s", transaction.store, transaction.scheme, transaction)
                } else {
                    log("Processed payment with no scheme: %s -> %s", transaction.store, transaction)
                }
            } else {
                log("Processed payment with specified scheme: %s -> %s: %s", transaction.store, transaction.scheme, transaction)
            }
            transaction
        }.exceptionally {
            // Looks for a Transaction attached to the root cause of the throwable. If none is
            // found, "no transaction" is logged instead.
            log(it, "Could not process payment: %s", rootCause(it)?.get(Transaction::class.java) ?: "no transaction")
            null
        }!!
    }

    /**
     * The `!!` on amount throws before any call is made when amount is null, because
     * LoyaltyTransaction.Caller.call receives a non-null Amount here.
     */
    @JvmStatic
    fun loyaltyTransactionSample(client: Client, amount: Amount?, scheme: Scheme? = null): Request? {

        val log: Logger = client.log

        val requestRef = AtomicReference<Request?>()
        // onAmount reads the amount from the request's action, cast to LoyaltyTransaction, rather
        // than from the parameter. It replies with half of that amount, so the reply follows
        // whatever amount the action carries.
        LoyaltyTransaction.Caller.call(
                client.transactionManager,
                amount!!,
                scheme,
                onAmount = LoyaltyTransactionOnAmount { request, loyaltyToken, callback ->
                    val transaction = request.action as LoyaltyTransaction
                    // Logs the token's token, scheme, partialPan and aid fields one by one.
                    log("Incoming loyalty token: %s -> (%s, %s, %s, %s)", request, loyaltyToken.token, loyaltyToken.scheme, loyaltyToken.partialPan, loyaltyToken.aid)
                    callback(request, transaction.amount!! / 2)
                },
                callback = object : CallerCallback<Transaction>, RequestHandlerOnRequest { override fun invoke(transaction: Transaction?, failure: Failure?) {
                    if (failure != null) {
                        log(failure.asFailureException(), "Could not process loyalty payment: %s", transaction ?: "no transaction")
                    } else {
                        log("Processed loyalty payment: %s -> %s: %s", transaction!!.store, transaction.amount, transaction)
                    }
                }
                override fun onRequest(request: Request) {
            requestRef.set(request)
            log("Got request id for loyalty payment: %s -> %s", request.id, request.action)
        } })
        return requestRef.get() ?: null.also {
            log("Could not get request id for loyalty payment")
        }
    }

    /**
     * Builds tipping options from the arguments, then edits the request options in onRequest and
     * calls process(). On success it logs each tip-related amount, and on failure it logs the code
     * and message. highTip and percentages are used only when a variant is given.
     * employeeReference is passed to whichever options builder is chosen.
     */
    @JvmStatic
    fun paymentTransactionWithTippingSample(client: Client, amount: Amount?,
                                            tippingOn: Boolean? = true, variant: TippingVariant? = null, percentages: List<Double>? = null,
                                            highTip: Double = 100.0, employeeReference: String? = null, compatibility: ClientCompatibility? = null): Request? {

        val log: Logger = client.log

        // null leaves tipping unspecified and false turns it off. true uses POS app options when a
        // variant is given, and falls back to Renbeza app options when posAppTippingOptionsOf
        // returns null.
        val tipping = when (tippingOn) {
                        null -> null
                        false -> tippingOff()
                        true -> when (variant) {
                                null -> renbezaAppTippingOptionsOf(employeeReference)
                                else -> posAppTippingOptionsOf(variant, highTip, percentages, employeeReference)
                                        ?: renbezaAppTippingOptionsOf(employeeReference)
                        }
        }

        // Label used in every log line of this sample. A null tipping value gives "ignoring", a
        // TippingOff value gives "without", and any other options give "with".
        val whatTip = when (tipping) { null -> "ignoring"
                                       is TippingOff -> "without"
                                       else -> "with"
        }
        // Set in onRequest before the request is processed and read by the callback, which may run on
        // another thread. It stays null when no request was made, hence the null-safe accesses.
        val atomicRequest = AtomicReference<Request?>()

        // No scheme is passed here, and tipping is passed by name.
        PaymentTransaction.Caller.call(
                client.transactionManager,
                amount,
                tipping = tipping,
                callback = object : CallerCallback<Transaction>, RequestHandlerOnRequest { override fun invoke(transaction: Transaction?, failure: Failure?) {
                    val request = atomicRequest.get()
                    // Falls back to the text "default" when no request was stored or the stored
                    // request has no compatibility set.
                    val clientCompat = request?.options?.compatibility ?: "default"
                    if (failure == null) {
                        val tipStr = transaction?.amountTip
                        val nonTipStr = transaction?.amountWithoutTip
                        log("Processed payment %s tipping and %s compatibility: %s -> (%s, %s) = %s",
                                whatTip, clientCompat, atomicRequest, tipStr, nonTipStr, transaction)
                        val tip = transaction?.tip
                        if (tip != null) {
                            // Destructures the tip through the imported component1 and component2
                            // into its value and its employee.
                            val (tipValue, employee) = tip
                            log("- Tip:                %s", tipValue)
                            log("- Employee:           %s", employee)
                        }
                        // Each derived amount is read with a safe call, so a missing transaction
                        // logs null for every line rather than throwing.
                        log("- Amount tip:         %s", transaction?.amountTip)
                        log("- Amount without tip: %s", transaction?.amountWithoutTip)
                        log("- Amount added:       %s", transaction?.amountAdded)
                        log("- Amount subtotal:    %s", transaction?.amountSubtotal)
                        log("- Amount final:       %s", transaction?.amount)
                    } else {
                        val reason = failure.message
                        // The throwable is built with the stored request, which is null if
                        // onRequest never ran.
                        val thrown = failure.asFailureException(request)
                        val code = failure.code
                        log(thrown,
                                "Could not process payment %s tipping and %s compatibility, failure: %s -> %s; %s -> %s",
                                whatTip, clientCompat, code, reason, request, failure)
                    }
                }
                override fun onRequest(request: Request) {
            atomicRequest.set(request)
            log("Got request id for payment %s tipping: %s -> %s: %s",
                    whatTip, request.id, request, request.capabilities)
            // The explicit `this.` sets the options' property. The bare `compatibility` on the
            // right resolves to the method parameter, because parameters take precedence over
            // members of the `with` receiver. A null argument is therefore written to the options
            // as well.
            with(request.options as TransactionRequestOptions) {
                this.compatibility = compatibility
                set(120, textOf(
                        "Add tip?",
                        "Your total is @{amount}. Adding a tip is a great way to show appreciation for excellent service."
                ))
            }
            // Processing starts only after the compatibility and the text set under key 120 are on
            // the options.
            request.process()
        } })
        return atomicRequest.get() ?: null.also {
            log("Could not get request id for payment")
        }
    }

    /**
     * A generic pass-through. The type bound requires the action to be both a TransactionAction
     * and a RequestHandler, which is what client.call takes, and the method returns client.call's
     * Boolean unchanged.
     */
    @JvmStatic
    fun <A> transactionManagerCallSample(client: Client, action: A): Boolean where A : TransactionAction<*>, A : RequestHandler =
            client.call(action)

    /**
     * Same capture-and-return pattern as paymentTransactionSample, applied to a refund. Success
     * logs the store and the transaction using safe calls.
     */
    @JvmStatic
    fun refundTransactionSample(client: Client, amount: Amount?, scheme: Scheme? = null): Request? {

        val log: Logger = client.log

        val requestRef = AtomicReference<Request?>()
        RefundTransaction.Caller.call(
                client.transactionManager,
                amount,
                scheme,
                callback = object : CallerCallback<Transaction>, RequestHandlerOnRequest { override fun invoke(transaction: Transaction?, failure: Failure?) {
                    if (failure != null) {
                        log(failure.asFailureException(), "Could not process refund: %s", transaction ?: "no transaction")
                    } else {
                        log("Processed refund: %s -> %s", transaction?.store, transaction)
                    }
                }
                override fun onRequest(request: Request) {
            requestRef.set(request)
            log("Got request id for refund: %s -> %s", request.id, request.action)
        } })
        return requestRef.get() ?: null.also {
            log("Could not get request id for refund")
        }
    }

    /**
     * Refund counterpart of the late-amount payment: the amount is null at the start, and the
     * processed transaction's amount is logged.
     */
    @JvmStatic
    fun refundTransactionLateAmountSample(client: Client, scheme: Scheme? = null): Request? {

        val log: Logger = client.log

        val requestRef = AtomicReference<Request?>()
        RefundTransaction.Caller.call(
                client.transactionManager,
                null,
                scheme,
                callback = object : CallerCallback<Transaction>, RequestHandlerOnRequest { override fun invoke(transaction: Transaction?, failure: Failure?) {
                    if (failure != null) {
                        log(failure.asFailureException(), "Could not process refund: %s", transaction ?: "no transaction")
                    } else {
                        // The `!!` assumes a transaction whenever failure is null.
                        log("Processed refund: %s -> %s: %s", transaction!!.store, transaction.amount, transaction)
                    }
                }
                override fun onRequest(request: Request) {
            requestRef.set(request)
            log("Got request id for refund: %s -> %s", request.id, request.action)
        } })
        return requestRef.get() ?: null.also {
            log("Could not get request id for refund")
        }
    }

    /**
     * Both arguments are passed by name and default to null. What a null requestId or null locale
     * selects is up to CancelTransaction.Caller.call.
     */
    @JvmStatic
    fun cancelTransactionSample(client: Client, requestId: String? = null, locale: Locale? = null): Request? {

        val log: Logger = client.log

        val requestRef = AtomicReference<Request?>()
        CancelTransaction.Caller.call(
                client.transactionManager,
                requestId = requestId,
                locale = locale,
                callback = object : CallerCallback<Transaction>, RequestHandlerOnRequest { override fun invoke(transaction: Transaction?, failure: Failure?) {
                    if (failure != null) {
                        log(failure.asFailureException(), "Could not process cancellation: %s", transaction ?: "no transaction")
                    } else {
                        log("Processed cancellation: %s -> %s", transaction?.store, transaction)
                    }
                }
                override fun onRequest(request: Request) {
            requestRef.set(request)
            log("Got request id for cancellation: %s -> %s", request.id, request.action)
        } })
        return requestRef.get() ?: null.also {
            log("Could not get request id for cancellation")
        }
    }

    /**
     * Returns the Boolean from ProcessPendingTransaction.Caller.call directly. The callback only
     * logs.
     */
    @JvmStatic
    fun processPendingTransactionSample(client: Client, requestId: String? = null, receipt: Tier? = null): Boolean {

        val log: Logger = client.log

        return ProcessPendingTransaction.Caller.call(
                client.transactionManager,
                requestId = requestId,
                receipt = receipt,
                callback = CallerCallback { transaction, failure ->
                    if (failure != null) {
                        log(failure.asFailureException(), "Could not process pending transaction: %s", transaction ?: "no transaction")
                    } else {
                        // Picks the log line from the transaction type. A null transaction, or any
                        // type other than PURCHASE or REFUND, is reported as no pending
                        // transaction, naming the requestId or "first" when none was given.
                        when (transaction?.type) {
                            TransactionTypes.PURCHASE -> log("Pending payment transaction processed: %s -> %s", transaction.requestId, transaction)
                            TransactionTypes.REFUND -> log("Pending refund transaction processed: %s -> %s", transaction.requestId, transaction)
                            else -> log("No pending transaction available: %s", requestId ?: "first")
                        }
                    }
                }
        )
    }

    /**
     * storeCard defaults to StoreCard.YES. cardStr labels YES as lenient and YES_OR_CANCEL as
     * strict, and null falls to the else label "ignoring".
     */
    @JvmStatic
    fun paymentTransactionWithStoreCardSample(client: Client, amount: Amount?,
                                              storeCard: StoreCard? = StoreCard.YES, compatibility: ClientCompatibility? = null): Request? {

        val log: Logger = client.log

        val cardStr = when (storeCard) { StoreCard.YES -> "with lenient"
                                         StoreCard.YES_OR_CANCEL -> "with strict"
                                         StoreCard.NO -> "without"
                                         else -> "ignoring"
        }
        // Same pattern as tipping: set in onRequest, read by the callback, and null if no request
        // was made.
        val atomicRequest = AtomicReference<Request?>()

        PaymentTransaction.Caller.call(
                client.transactionManager,
                amount,
                storeCard = storeCard,
                callback = object : CallerCallback<Transaction>, RequestHandlerOnRequest { override fun invoke(transaction: Transaction?, failure: Failure?) {
                    val request = atomicRequest.get()
                    val clientCompat = request?.options?.compatibility ?: "default"
                    if (failure == null) {
                        // cardToken and cardStored are read with safe calls, so the summary line
                        // logs null for them when the transaction is missing.
                        val cardToken = transaction?.cardToken
                        val cardStored = transaction?.cardStored
                        log("Processed payment %s store card with %s compatibility: %s -> (%s, %s) = %s",
                                cardStr, clientCompat, atomicRequest, cardToken, cardStored, transaction)
                        if (cardToken != null) {
                            // Splits the card token into its token and provider through the
                            // imported componentN functions.
                            val (token, provider) = cardToken
                            log("Card token: %s", token)
                            log("Provider:   %s", provider)
                        }
                    } else {
                        var reason = failure.message
                        // Swaps the message for a readable reason on four known codes. Any other
                        // code keeps failure.message unchanged.
                        when (failure.code) {
                            Failures.INSUFFICIENT_PRIVILEGES -> reason = "missing privilege(s)"
                            TransactionFailures.TRANSACTION_STORE_CARD_FAILED -> reason = "payment service provider failed to store the card"
                            TransactionFailures.TRANSACTION_STORE_CARD_NOT_SUPPORTED -> reason = "card not supported by payment service provider"
                            TransactionFailures.TRANSACTION_STORE_CARD_NOT_CONFIRMED -> reason = "store card manually cancelled by end-user"
                        }
                        val thrown = failure.asFailureException(request)
                        val code = failure.code
                        // The compatibility, code, reason and request are interpolated into the
                        // format itself, so only cardStr and failure fill its %s slots.
                        log(thrown,
                                "Could not process payment %s store card with $clientCompat compatibility, failure: $code -> $reason; $request -> %s",
                                cardStr, failure)
                    }
                }
                override fun onRequest(request: Request) {
            atomicRequest.set(request)
            log("Got request id for payment %s store card: (%s, %s) -> %s: %s",
                    cardStr, request.id, storeCard, request, request.capabilities)
            // As in the tipping sample, `this.compatibility` is the options property and the bare
            // name is the method parameter. The text here is stored under key 200.
            with(request.options as TransactionRequestOptions) {
                this.compatibility = compatibility
                set(200, textOf(
                        "Store @{cardName}?",
                        "Please confirm storing your @{cardName}"
                ))
            }
            // Processing starts only once the options edits above are in place.
            request.process()
        } })
        return atomicRequest.get() ?: null.also {
            log("Could not get request id for payment")
        }
    }

    /**
     * surcharge defaults to true and a null value is labelled "ignoring". A success logs the
     * amount without surcharge, the surcharge amount, the raw surcharge, the subtotal, the added
     * amount and the final amount.
     */
    @JvmStatic
    fun paymentTransactionWithSurchargeSample(client: Client, amount: Amount?,
                                              surcharge: Boolean? = true, compatibility: ClientCompatibility? = null): Request? {

        val log: Logger = client.log

        val surchargeStr = when (surcharge) { null -> "ignoring"
                                              true -> "with"
                                              false -> "without"
        }
        val atomicRequest = AtomicReference<Request?>()

        PaymentTransaction.Caller.call(
                client.transactionManager,
                amount,
                surcharge = surcharge,
                callback = object : CallerCallback<Transaction>, RequestHandlerOnRequest { override fun invoke(transaction: Transaction?, failure: Failure?) {
                    val request = atomicRequest.get()
                    val clientCompat = request?.options?.compatibility ?: "default"
                    if (failure == null) {
                        val amountWithoutSurcharge = transaction?.amountWithoutSurcharge
                        val amountSurcharge = transaction?.amountSurcharge
                        log("Processed payment %s surcharge and %s compatibility: %s -> (%s, %s) = %s",
                                surchargeStr, clientCompat, atomicRequest, amountSurcharge, amountWithoutSurcharge, transaction)
                        log("- Amount without surcharge:    %s", amountWithoutSurcharge)
                        log("- Surcharge amount:            %s", amountSurcharge)
                        log("- Surcharge in the minor unit: %s", transaction?.surcharge)
                        log("- Amount subtotal:             %s", transaction?.amountSubtotal)
                        log("- Amount added:                %s", transaction?.amountAdded)
                        log("- Final amount:                %s", transaction?.amount)
                    } else {
                        var reason = failure.message
                        // Only TRANSACTION_SURCHARGE_NOT_CONFIRMED gets a replacement reason.
                        // Every other code keeps failure.message.
                        when (failure.code) {
                            TransactionFailures.TRANSACTION_SURCHARGE_NOT_CONFIRMED -> reason = "surcharge not confirmed"
                        }
                        val thrown = failure.asFailureException(request)
                        val code = failure.code
                        log(thrown,
                                "Could not process payment %s surcharge and %s compatibility, failure: %s -> %s; %s -> %s",
                                surchargeStr, clientCompat, code, reason, request, failure)
                    }
                }
                override fun onRequest(request: Request) {
            atomicRequest.set(request)
            log("Got request id for payment %s surcharge: %s -> %s: %s", surchargeStr, request.id, request, request.capabilities)
            // Same options pattern as the other samples: compatibility comes from the method
            // parameter, and the text pair is stored under key 110 before process() is called.
            with(request.options as TransactionRequestOptions) {
                this.compatibility = compatibility
                set(110, textOf(
                        "Surcharge of @{amountSurcharge} applied",
                        "@{amount} + @{amountSurcharge} = @{amountFinal}"
                ))
            }
            request.process()
        } })
        // Returns the request stored by onRequest, or logs the missing request id and returns
        // null.
        return atomicRequest.get() ?: null.also {
            log("Could not get request id for payment")
        }
    }
}
