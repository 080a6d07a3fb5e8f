/*
 * Samples that show how failures from client requests reach handlers: a client-wide default
 * handler set through the options, per-action onFailure overrides, and code-to-text reporting of
 * transaction outcomes. Each sample builds or receives a client, creates an action object or
 * lambda, and passes it to a manager's requestFor; the trailing lambda calls process() on the
 * request. The cancel samples treat onSuccess as an error and put all logging in the failure
 * handlers. The two transaction samples turn a failure code and message into one log line, adding
 * the transaction when one comes with the failure.
 */
package io.renbeza.client.samples

import android.content.Context
import io.renbeza.client.Action
import io.renbeza.client.Client
import io.renbeza.client.ClientOptions
import io.renbeza.client.Failure
import io.renbeza.client.FailureHandler
import io.renbeza.client.Failures
import io.renbeza.client.LogOptions
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestState
import io.renbeza.client.Renbeza
import io.renbeza.client.config.ConfigFailures
import io.renbeza.client.config.GetRuntime
import io.renbeza.client.defaultCurrency
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Integrator
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.amountOf
import io.renbeza.client.failureHandlerOf
import io.renbeza.client.transaction.CancelTransaction
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.transaction.StoreCard
import io.renbeza.client.transaction.TransactionFailures
import java.util.UUID

/**
 * Members are reached only from outside this object; the suppression keeps the IDE from flagging
 * them as unused.
 */
@Suppress("unused")
object FailureHandlingSamples {

    // ========================================================================
    // Client options
    // ========================================================================

    @JvmStatic
    fun clientOptionsUsesFailureHandlerSample(context: Context) {
        // The default handler logs through the manager with four placeholders: manager, failure,
        // the request or "no request", and a state note. The note is "request still successful"
        // only when the state is SUCCEEDED; any other state gives "request unsuccessful".
        ClientSamples.clientOptionsFailureHandlerSample(context, failureHandlerOf { manager, request, failure ->
            manager.log(
                failure.asFailureException(request),
                "Default failure handler: %s => caught: %s => request: %s => %s",
                manager,
                failure,
                request ?: "no request",
                if (request?.state == RequestState.SUCCEEDED) "request still successful" else "request unsuccessful"
            )
        }).transactionManager.requestFor(object : CancelTransaction {

            // Each time the object is created it draws a new random UUID string, so every run of
            // the sample has its own request id.
            override val requestId = UUID.randomUUID().toString()

            override fun onSuccess(request: Request, result: Transaction) {
                // A success is counted as wrong here, so reaching this throws AssertionError
                // carrying the request's text.
                throw AssertionError(request.toString())
            }

        }) { request ->
            request.process()
        }
    }

    @JvmStatic
    fun clientOptionsImplementsFailureHandlerSample(context: Context) {

        // The integrator from createIntegratorSample is passed straight into the options built
        // below.
        val integrator = ClientSamples.createIntegratorSample()

        // the options themselves act as the default failure handler
        val options = object : ClientOptions(context, integrator, logOptions = LogOptions(3)), FailureHandler {
            // The anonymous object both extends ClientOptions and implements FailureHandler, so
            // this override goes to the client inside the options object and needs no separate
            // handler argument.
            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                manager.log(
                    failure.asFailureException(request),
                    "Default failure handler: %s => caught: %s => request: %s => %s",
                    manager,
                    failure,
                    request ?: "no request",
                    if (request?.state == RequestState.SUCCEEDED) "request still successful" else "request unsuccessful"
                )
            }
        }

        // The same options instance is handed over as-is, which is how the override above reaches
        // the client; the cancel action then goes through transactionManager.requestFor.
        Renbeza.clientWithOptionsOrNew(options).transactionManager.requestFor(object : CancelTransaction {

            override val requestId = UUID.randomUUID().toString()

            override fun onSuccess(request: Request, result: Transaction) {
                throw AssertionError(request.toString())
            }

        }) { request ->
            request.process()
        }
    }

    // ========================================================================
    // Action failure handlers
    // ========================================================================

    @JvmStatic
    fun actionFailureHandlerSample(context: Context, useActionHandler: Boolean = true) {
        ClientSamples.clientOptionsFailureHandlerSample(context, failureHandlerOf { manager, request, failure ->
            manager.log(
                failure.asFailureException(request),
                "Default failure handler: %s => caught: %s => request: %s => %s",
                manager,
                failure,
                request ?: "no request",
                if (request?.state == RequestState.SUCCEEDED) "request still successful" else "request unsuccessful"
            )
        }).transactionManager.requestFor(object : CancelTransaction {

            override val requestId = UUID.randomUUID().toString()

            override fun onSuccess(request: Request, result: Transaction) {
                throw AssertionError(request.toString())
            }

            // This override sits on the action itself, so the failure reaches this code before any
            // client-wide handling the manager may apply.
            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                // hand the failure over to the default failure handler
                if (!useActionHandler) {
                    // Only when useActionHandler is false is raiseFailureException called, and it
                    // runs before the logging step below.
                    failure.raiseFailureException(request)
                }
                // The text is prefixed "Action failure handler", unlike the default handler's
                // "Default failure handler", so the log shows which handler ran.
                manager.log(
                    failure.asFailureException(request),
                    "Action failure handler: %s => caught: %s => request: %s => %s",
                    manager,
                    failure,
                    request ?: "no request",
                    if (request?.state == RequestState.SUCCEEDED) "request still successful" else "request unsuccessful"
                )
            }

        }) { request ->
            request.process()
        }
    }

    @JvmStatic
    fun actionFailureHandlerExceptionSample(context: Context, useActionHandler: Boolean = true) {
        ClientSamples.clientOptionsFailureHandlerSample(context, failureHandlerOf { manager, request, failure ->
            manager.log(
                "FailureHandler.onFailure called: %s -> %s",
                failure,
                request ?: "no request"
            )

            // Every call into this default handler logs first and then throws, so the log line is
            // written even though the handler never returns normally.
            throw IllegalStateException("Raised from default failure handler")
        }).transactionManager.requestFor(object : CancelTransaction {

            override val requestId = UUID.randomUUID().toString()

            override fun onSuccess(request: Request, result: Transaction) {
                throw AssertionError(request.toString())
            }

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                // This log line is written before either exit path below, so it shows up whichever
                // branch is taken.
                manager.log(
                    "Action.onFailure called: %s -> %s => %s",
                    failure,
                    request ?: "no request",
                    if (request?.state == RequestState.SUCCEEDED) "request still successful" else "request unsuccessful"
                )
                // With useActionHandler false, this throw stops the method, so
                // raiseFailureException below is reached only when the flag is true.
                if (!useActionHandler) {
                    throw IllegalStateException("Raised from Action.onFailure")
                }
                failure.raiseFailureException(request)
            }

        }) { request ->
            request.process()
        }
    }

    @JvmStatic
    fun actionFailureHandlerFailureExceptionSample(context: Context, useActionHandler: Boolean = true) {
        // Unlike the previous sample, this default handler ends by calling raiseFailureException
        // on the failure it received, not by throwing its own IllegalStateException.
        ClientSamples.clientOptionsFailureHandlerSample(context, failureHandlerOf { manager, request, failure ->
            manager.log(
                "FailureHandler.onFailure called: %s -> %s => %s",
                failure,
                request ?: "no request",
                if (request?.state == RequestState.SUCCEEDED) "request still successful" else "request unsuccessful"
            )
            failure.raiseFailureException(request)
        }).transactionManager.requestFor(object : CancelTransaction {

            override val requestId = UUID.randomUUID().toString()

            override fun onSuccess(request: Request, result: Transaction) {
                throw AssertionError(request.toString())
            }

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                manager.log(
                    "Action.onFailure called: %s -> %s => %s",
                    failure,
                    request ?: "no request",
                    if (request?.state == RequestState.SUCCEEDED) "request still successful" else "request unsuccessful"
                )
                if (!useActionHandler) {
                    throw IllegalStateException("Raised from Action.onFailure")
                }
                // The action side matches the previous sample: a plain IllegalStateException when
                // the flag is false, otherwise raiseFailureException.
                failure.raiseFailureException(request)
            }

        }) { request ->
            request.process()
        }
    }

    // ========================================================================
    // Action as lambda
    // ========================================================================

    @JvmStatic
    fun actionAsLambdaFailureHandlerSample(context: Context, integrator: Integrator): Boolean {

        // The default handler here only logs and does not raise, so failures from the runtime
        // check below are reported without a thrown exception.
        val client = ClientSamples.clientOptionsFailureHandlerSample(context, failureHandlerOf { manager, request, failure ->
            // the failure is only logged, not raised
            manager.log(
                "FailureHandler.onFailure suppressing failure: %s -> %s => %s",
                failure,
                request ?: "no request",
                if (request?.state == RequestState.SUCCEEDED) "request still successful" else "request unsuccessful"
            )
        }, integrator)

        // The client's log function is kept in a local value so the GetRuntime lambda can call it
        // directly.
        val log = client.log

        // The lambda gets the request and the collection of invalid runtime traits. Its size picks
        // the branch: for example, 0 leads to the store check and 2 logs "Got 2 invalid runtime
        // trait(s)".
        val runtime = GetRuntime { request, invalid ->
            val size = invalid.size
            when (size) {
                0 -> {
                    log("All runtime traits valid: %s", request)
                    // The !! means capabilities is expected to be set whenever no trait is
                    // invalid; if it is null, a NullPointerException is thrown here.
                    val store = request.capabilities!!.store
                    when (store) {
                        // A null store still counts as a valid runtime but is logged as not ready
                        // to process transactions; any other store is logged by value.
                        null -> log("Renbeza has no configured store, not ready to process transactions: %s", request.capabilities)
                        else -> log("Renbeza ready to process transactions in: %s", store)
                    }
                }
                else -> log("Got %d invalid runtime trait(s): %s -> %s", size, invalid, request)
            }
        }

        // The method returns the Boolean that configManager.requestFor gives back; the lambda only
        // calls process() on the request.
        return client.configManager.requestFor(runtime) { request ->
            request.process()
        }

    }

    // ========================================================================
    // Transaction
    // ========================================================================

    @JvmStatic
    fun transactionOnFailureSample(client: Client, storeCard: StoreCard? = null, surcharge: Boolean? = null) {

        val log = client.log

        // A LoyaltyTransaction lets the action supply the amount again through onAmount after a
        // loyalty token arrives, besides the usual success and failure callbacks.
        val payment = object : LoyaltyTransaction {

            // The amount is the fixed value 200L in the capabilities' default currency, with "DKK"
            // passed as the fallback; the !! throws if that call still returns null.
            override val amount = amountOf(200L, client.clientManager.capabilities.defaultCurrency("DKK")!!)

            // Both values come from the method's parameters unchanged, so with the defaults the
            // transaction has a null storeCard and a null surcharge.
            override val storeCard = storeCard
            override val surcharge = surcharge

            // A null code means success, so onSuccess passes null for both code and message. Any
            // code not matched below prints "failure". Example: code TRANSACTION_DECLINED with
            // message "limit" gives "declined - limit".
            fun logResult(request: Request?, code: Int?, message: String?, transaction: Transaction?) {

                val details = when (code) {
                    null -> "success"
                    TransactionFailures.TRANSACTION_DECLINED -> "declined"
                    TransactionFailures.TRANSACTION_DUPLICATED -> "duplicated"
                    TransactionFailures.TRANSACTION_CANCELLED -> "cancelled"
                    TransactionFailures.TRANSACTION_LOYALTY_NOT_CONFIRMED -> "cancelled, changed amount rejected"
                    TransactionFailures.TRANSACTION_SURCHARGE_NOT_CONFIRMED -> "cancelled, surcharge rejected"
                    TransactionFailures.TRANSACTION_STORE_CARD_NOT_CONFIRMED -> "cancelled, store card rejected"
                    TransactionFailures.TRANSACTION_LOYALTY_UNAVAILABLE -> "loyalty unavailable"
                    TransactionFailures.TRANSACTION_STORE_CARD_NOT_SUPPORTED -> "store card unavailable"
                    TransactionFailures.TRANSACTION_STORE_CARD_FAILED -> "store card failed"
                    TransactionFailures.TRANSACTION_FAILED -> "failed"
                    TransactionFailures.TRANSACTION_INCOMPLETE -> "incomplete"
                    Failures.RENBEZA_ERROR_MODULE -> "module failure"
                    ConfigFailures.AUTHENTICATION_REQUIRED -> "not authenticated"
                    ConfigFailures.CONFIGURATION_REQUIRED -> "not configured"
                    ConfigFailures.CONFIGURATION_EXPIRED -> "configuration expired"
                    else -> "failure"
                }

                // The message is added only when it is present; a null message leaves just the
                // code text.
                val failureMessage = when {
                    message != null -> "$details - $message"
                    else -> details
                }

                // With no transaction the shorter format is used; otherwise the transaction's
                // state and its full text are added.
                when (transaction) {
                    null -> log("Transaction %s: %s", failureMessage, request ?: "no request")
                    else -> log("Transaction %s: %s -> %s => %s", failureMessage, request ?: "no request", transaction.state, transaction)
                }

            }

            override fun onAmount(request: Request, loyaltyToken: LoyaltyToken, callback: Action.Callback<Amount>) {
                // The callback gets the same amount back unchanged, whatever the loyalty token is,
                // so the charged sum stays 200L.
                callback.invoke(request, amount)
            }

            override fun onSuccess(request: Request, result: Transaction) {
                logResult(request, null, null, result)
            }

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                // failureMessage is used when set, with message as the fallback. The transaction
                // is looked up on the failure by class and may be null, which selects the shorter
                // log format.
                logResult(request, failure.code, failure.failureMessage ?: failure.message, failure.get(Transaction::class.java))
            }

        }

        // The returned value is not kept; results reach the caller only through the log lines
        // written by the callbacks above.
        client.transactionManager.requestFor(payment) { request ->
            request.process()
        }

    }

    @JvmStatic
    fun transactionOnFailureCallSample(client: Client) {

        val log = client.log

        // Caller.call takes the manager, the amount and a lambda that receives the transaction and
        // the failure; a null failure is read as success.
        PaymentTransaction.Caller.call(
            client.transactionManager,
            amountOf(200L, client.clientManager.capabilities.defaultCurrency("DKK")!!)
        ) { transaction, failure ->

            val message = failure?.run { failureMessage ?: message }

            // This table covers fewer codes than logResult above, so any code not listed here
            // prints as "failure".
            val code = when (failure?.code) {
                null -> "success"
                TransactionFailures.TRANSACTION_DECLINED -> "declined"
                TransactionFailures.TRANSACTION_DUPLICATED -> "duplicated"
                TransactionFailures.TRANSACTION_CANCELLED -> "cancelled"
                TransactionFailures.TRANSACTION_FAILED -> "failed"
                TransactionFailures.TRANSACTION_INCOMPLETE -> "incomplete"
                Failures.RENBEZA_ERROR_MODULE -> "module failure"
                ConfigFailures.AUTHENTICATION_REQUIRED -> "not authenticated"
                ConfigFailures.CONFIGURATION_REQUIRED -> "not configured"
                ConfigFailures.CONFIGURATION_EXPIRED -> "configuration expired"
                else -> "failure"
            }

            val details = when {
                message != null -> "$code - $message"
                else -> code
            }

            when (transaction) {
                // With no transaction, the request id is taken from the failure, and "no request"
                // is printed when the failure is null too.
                null -> log("Transaction %s: %s", details, failure?.requestId ?: "no request")
                else -> log("Transaction %s: %s => %s", details, transaction.state, transaction)
            }

        }

    }

}
