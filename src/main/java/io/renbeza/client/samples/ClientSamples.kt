/*
 * Gathers runnable samples of the Renbeza client API: building integrators and client options,
 * creating or fetching clients, picking a target app on the device, chaining connects, checking
 * which thread callbacks land on, logging capabilities and descriptors, and driving a client
 * toward readiness. Many samples build an Integrator, wrap it with a Context in ClientOptions and
 * hand the options to Renbeza.newClient, Renbeza.clientOrNew or a clientManager call. Results
 * mostly come back through callbacks rather than return values, so later steps are nested inside
 * earlier callbacks and run only once those fire. The object keeps no state of its own between
 * calls, and the integrator factories supply the default integrator used by the client samples.
 */
package io.renbeza.client.samples

import android.app.Application
import android.content.Context
import android.os.Handler
import android.util.Log
import io.renbeza.client.Action
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.amountOf
import io.renbeza.client.defaultCurrency
import io.renbeza.client.CallerCallback
import io.renbeza.client.Capabilities
import io.renbeza.client.cardApplicationIds
import io.renbeza.client.cardNames
import io.renbeza.client.cardSchemes
import io.renbeza.client.readiness
import io.renbeza.client.supportedCountries
import io.renbeza.client.supportedLanguages
import io.renbeza.client.Client
import io.renbeza.client.ClientCompatibility
import io.renbeza.client.ClientManager
import io.renbeza.client.ClientOptions
import io.renbeza.client.byTargets
import io.renbeza.client.clientHandlerOf
import io.renbeza.client.newHandler
import io.renbeza.client.toRenbezaTargets
import io.renbeza.client.Descriptor
import io.renbeza.client.Failure
import io.renbeza.client.FailureHandler
import io.renbeza.client.failureHandlerOf
import io.renbeza.client.LogOptions
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.toJson
import io.renbeza.client.Readiness
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.Renbeza
import io.renbeza.client.RenbezaOnTargetApps
import io.renbeza.client.RenbezaOnTargets
import io.renbeza.client.RenbezaTarget
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.config.ConfigureAtRenbeza
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.ConfigureRenbezaOnStore
import io.renbeza.client.config.LoginAtRenbeza
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.config.LoginRenbezaOnCredentials
import io.renbeza.client.domain.builder
import io.renbeza.client.domain.Integrator
import io.renbeza.client.domain.IntegratorEnvironment
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.meta.StatsOptions
import io.renbeza.client.domain.Batch
import io.renbeza.client.transaction.GetBatches
import io.renbeza.client.transaction.GetTransactions
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.domain.Transaction
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic

@Suppress("MemberVisibilityCanBePrivate", "unused", "UNUSED_PARAMETER", "UNUSED_VARIABLE", "LocalVariableName")
object ClientSamples {

    // region Create client

    /**
     * Creates a new Renbeza client, using the provided handler.
     */
    @JvmStatic
    fun createClientSample(
        context: Context?,
        integrator: Integrator? = createIntegratorForRenbezaIoAppSample(),
        handler: Handler? = null
    ): Client {
        // Delegates option building to createClientOptionsSample, so both samples share one set of
        // log options and the same non-null checks on context and integrator.
        return Renbeza.newClient(createClientOptionsSample(context, integrator, handler))
    }

    /**
     * Creates new Renbeza client options.
     */
    @JvmStatic
    fun createClientOptionsSample(
        context: Context?,
        integrator: Integrator? = createIntegratorForRenbezaIoAppSample(),
        handler: Handler? = null
    ): ClientOptions {
        // The !! on context and integrator throws a NullPointerException before any options exist
        // when either is null; the default integrator is built fresh on each call that omits it.
        return ClientOptions(
            context = context!!,
            integrator = integrator!!,
            logOptions = LogOptions(3),
            handler = handler)
    }

    /**
     * Creates new Renbeza client options via the options builder.
     */
    @JvmStatic
    fun buildClientOptionsSample(
        context: Context?,
        integrator: Integrator? = createIntegratorForRenbezaIoAppSample(),
        handler: Handler? = null
    ): ClientOptions {
        // Unlike the constructor form, integrator and handler go to the builder unchecked, and
        // only context is forced non-null here; the builder also sets JSON log output, stats
        // options and full compatibility in one chain.
        return ClientOptions.Builder()
            .context(context!!)
            .integrator(integrator)
            .handler(handler)
            .logOptions(3, OutputTypes.JSON)
            .statsOptions(4, 2, durationTotalLimit = 10000L)
            .compatibility(ClientCompatibility.FULL)
            .build()
    }

    // endregion
    // region Activity-less targeting

    /**
     * A simple client targeting delegate for Renbeza.io SDK apps. The [onTargets] callback resolves the discovered targets
     * and responds via the provided callback.
     */
    @JvmStatic
    fun createClientForTargetDelegateSample(androidContext: Context?, onTargets: RenbezaOnTargets?) {
        // The result callback checks failure first, so if both client and failure are set, only
        // the failure is logged; a null client with no failure means the onTargets delegate
        // supplied no options.
        Renbeza.clientForTarget(androidContext!!, onTargets!!) { client, failure ->
            when {
                failure != null -> Log.i("renbeza-test", "Could not create Renbeza.io client: $failure", failure.asFailureException())
                client != null -> Log.i("renbeza-test", "Created client for Renbeza.io target: " +
                        "${client.clientOptions.integrator.target} -> $client")
                else -> Log.i("renbeza-test", "No client options provided by 'onTargets'")
            }
        }
    }

    /**
     * Same flow as the targets delegate, but restricted to the given target apps, whose vararg
     * order is kept in the list that is logged and passed on.
     */
    @JvmStatic
    fun createClientForTargetAppDelegateSample(androidContext: Context?, onTargets: RenbezaOnTargetApps?, vararg targetApps: RenbezaTargetApp) {
        // toList copies the vararg array into a list in its given order, which is the order logged
        // as the target order.
        val apps = targetApps.toList()
        Log.i("renbeza-test", "Renbeza apps to target in order: $apps")
        Renbeza.clientForTarget(androidContext!!, apps, onTargets!!) { client, failure ->
            when {
                failure != null -> Log.i("renbeza-test", "Could not create client: $failure ($apps)", failure.asFailureException())
                client != null -> Log.i("renbeza-test", "Created client for target app: ${client.clientOptions.integrator.target} -> $client ($apps)")
                else -> Log.i("renbeza-test", "No client options provided by 'onTargets' ($apps)")
            }
        }
    }

    /**
     * A simple implementation of the target-apps delegate showcasing how to use [RenbezaOnTargetApps] together with the [createClientForTargetAppDelegateSample] API.
     */
    @JvmStatic
    fun createClientForTargetAppSample(androidContext: Context?, integrators: Set<Integrator>, vararg allowedTargetApps: RenbezaTargetApp) {
        // The labelled lambda lets return@delegate leave only the delegate after a match, so the
        // callback is invoked exactly once per run: with options for the first matching target, or
        // with null after the loop.
        createClientForTargetAppDelegateSample(androidContext, delegate@{ context, targetApps, callback ->
            targetApps.forEach { targetApp -> Log.i("renbeza-test", "Discovered Renbeza target app on device: ${targetApp.app} = $targetApp") }
            // associateBy keeps the last integrator for each target, so with two integrators
            // sharing a target, the one later in the set's iteration order is the one used.
            val integratorsByTarget = integrators.associateBy { it.target }
            // The first integrator matching a target, in Renbeza target app priority, is used
            for ((target, _) in targetApps.byTargets()) {
                // A target with no integrator in the set is skipped, and the loop moves on to the
                // next target in byTargets order.
                val integrator = integratorsByTarget[target]
                if (integrator != null) {
                    callback.invoke(ClientOptions(context, integrator))
                    return@delegate
                }
            }
            callback.invoke(null)
        }, *allowedTargetApps)
    }

    /**
     * Targets the white-label apps for the given label; the result callback branches the same way
     * as the other delegates and appends the label to each log line.
     */
    @JvmStatic
    fun createClientForWhiteLabelAppDelegateSample(androidContext: Context?, onTargets: RenbezaOnTargetApps?, label: String) {
        Log.i("renbeza-test", "White-label Renbeza apps to target: $label")
        // The label takes the place of a target-app list in this clientForTarget call, and the
        // same label is written into the integrator by createClientForWhiteLabelAppSample.
        Renbeza.clientForTarget(androidContext!!, label, onTargets!!) { client, failure ->
            when {
                failure != null -> Log.i("renbeza-test", "Could not create client: $failure ($label)", failure.asFailureException())
                client != null -> Log.i("renbeza-test", "Created client for white-label app: ${client.clientOptions.integrator.target} -> $client ($label)")
                else -> Log.i("renbeza-test", "No client options provided by 'onTargets' ($label)")
            }
        }
    }

    @JvmStatic
    fun createClientForWhiteLabelAppSample(androidContext: Context?, integrators: Set<Integrator>, label: String) {
        // The label is used twice: inside the delegate to rebuild the matched integrator, and as
        // the white-label argument that selects which apps are discovered.
        createClientForWhiteLabelAppDelegateSample(androidContext, delegate@{ context, targetApps, callback ->
            targetApps.forEach { targetApp -> Log.i("renbeza-test", "Discovered Renbeza white-label $label app on device: ${targetApp.app} = $targetApp") }
            val integratorsByTarget = integrators.associateBy { it.target }
            // The first integrator matching a target, in Renbeza target app priority, is used with the white-label
            for ((target, _) in targetApps.byTargets()) {
                // The safe-call chain yields null when no integrator exists for the target;
                // otherwise the builder makes a copy of the matched integrator with the label set,
                // so the caller's set is left as it was.
                val integrator = integratorsByTarget[target]?.builder()?.label(label)?.build()
                if (integrator != null) {
                    callback.invoke(ClientOptions(context, integrator))
                    return@delegate
                }
            }
            callback.invoke(null)
        }, label)
    }

    /**
     * A simple implementation of the targets delegate showcasing how to use [RenbezaOnTargets] together with the [createClientForTargetDelegateSample] API.
     */
    @JvmStatic
    fun createClientForTargetSample(androidContext: Context?, integrators: Set<Integrator>) {
        // Here the discovered targets arrive as a map, so its values are logged, and byTargets
        // orders the walk; as in the other delegates, the first integrator found ends the
        // delegate.
        createClientForTargetDelegateSample(androidContext, delegate@{ context, targets, callback ->
            targets.values.forEach { target ->
                Log.i("renbeza-test", "Discovered Renbeza.io target app on device: $target")
            }
            val integratorsByTarget = integrators.associateBy { it.target }
            // The first integrator matching a target, in Renbeza target priority, is used
            for ((target, _) in targets.byTargets()) {
                val integrator = integratorsByTarget[target]
                if (integrator != null) {
                    callback.invoke(ClientOptions(context, integrator))
                    return@delegate
                }
            }
            callback.invoke(null)
        })
    }

    // endregion
    // region Integrators

    /**
     * Creates a Renbeza integrator for use with the regular Renbeza app.
     */
    @JvmStatic
    fun createIntegratorForRenbezaIoAppSample(
        id: String? = "Spay-YourIntegratorId",
        secret: CharArray? = null,
        merchant: String? = "TheMerchantName",
        appId: Any? = "pos_app_id", // The string "null" means no app id
        target: RenbezaTarget? = null
    ): Integrator {
        // id and merchant are forced non-null, and a null secret is replaced by the char array of
        // the literal; appId "null" becomes a real null, while any other value, null included, is
        // passed through as is.
        return Integrator(
            id = id!!,
            merchant = merchant!!,
            secret = secret ?: "YOUR_INTEGRATOR_SECRET".toCharArray(),
            environment = IntegratorEnvironment.KotlinEnvironment("kotlin-samples", if (appId != "null") appId else null),
            target = target)
    }

    /**
     * Creates a Renbeza integrator for use with SDK apps other than the regular Renbeza app.
     */
    @JvmStatic
    fun createIntegratorWithBuilderForThirdPartyAppSample(
        id: String? = "Spay-YourIntegratorId",
        merchant: String? = "TheMerchantName",
        secret: CharArray? = null,
        appId: Any? = "pos_app_id", // The string "null" means no app id
        target: RenbezaTarget? = null,
        vararg targetApps: RenbezaTargetApp
    ): Integrator {
        // Unlike the other factories, a null secret is passed to the builder unchanged, and the
        // target apps are attached as a list in vararg order, empty when none are given.
        return Integrator.Builder()
            .id(id, merchant)
            .secret(secret)
            .kotlinEnvironment("kotlin-samples", if (appId != "null") appId else null)
            .targetApp(targetApps.asList())
            .target(target)
            .build()
    }

    /**
     * Creates a Renbeza integrator for use with the regular Renbeza app via the integrator builder.
     */
    @JvmStatic
    fun createIntegratorWithBuilderForRenbezaIoAppSample(
        id: String? = "Spay-YourIntegratorId",
        secret: CharArray? = null,
        merchant: String? = "TheMerchantName",
        appId: Any? = "pos_app_id", // The string "null" means no app id
        target: RenbezaTarget? = null
    ): Integrator {
        // Builder form of createIntegratorForRenbezaIoAppSample with the same defaults; id and
        // merchant reach the builder without a non-null check here.
        return Integrator.Builder()
            .id(id, merchant)
            .secret(secret ?: "YOUR_INTEGRATOR_SECRET".toCharArray())
            .kotlinEnvironment("kotlin-samples", if (appId != "null") appId else null)
            .target(target)
            .build()
    }

    /**
     * Creates a Renbeza integrator for use with a white-label app denoted by the provided label, via the integrator builder.
     */
    @JvmStatic
    fun createIntegratorWithBuilderForWhiteLabelAppSample(id: String? = "Spay-YourIntegratorId", secret: CharArray? = null, merchant: String? = "TheMerchantName", appId: Any? = "pos_app_id", label: String?, target: RenbezaTarget? = null): Integrator {
        // Adds the white-label label to the builder chain; a null label is passed on unchanged.
        return Integrator.Builder()
            .id(id, merchant)
            .secret(secret ?: "YOUR_INTEGRATOR_SECRET".toCharArray())
            .label(label)
            .kotlinEnvironment("kotlin-samples", if (appId != "null") appId else null)
            .target(target)
            .build()
    }

    /**
     * Creates a Renbeza integrator for use with a white-label app denoted by the provided label.
     */
    @JvmStatic
    fun createIntegratorForWhiteLabelAppSample(id: String? = "Spay-YourIntegratorId", merchant: String? = "TheMerchantName", secret: CharArray? = null, appId: Any? = "pos_app_id", label: String?, target: RenbezaTarget? = null): Integrator {
        // The same integrator as the builder variant, built through named constructor arguments;
        // the parameter order differs from the builder variant, with merchant before secret.
        return Integrator(
            id = id!!,
            secret = secret ?: "YOUR_INTEGRATOR_SECRET".toCharArray(),
            merchant = merchant!!,
            environment = IntegratorEnvironment.KotlinEnvironment("kotlin-samples", if (appId != "null") appId else null),
            target = target,
            label = label
        )
    }

    /**
     * Forwards every argument by name to createIntegratorForRenbezaIoAppSample, so it has the same
     * defaults and the same null checks.
     */
    @JvmStatic
    fun createIntegratorSample(
        id: String? = "Spay-YourIntegratorId",
        secret: CharArray? = null,
        merchant: String? = "TheMerchantName",
        appId: Any? = "pos_app_id", // The string "null" means no app id
        target: RenbezaTarget? = null
    ) = createIntegratorForRenbezaIoAppSample(id = id, secret = secret, merchant = merchant, appId = appId, target = target)

    // endregion
    // region Client handler

    /**
     * Creates or gets a client with a client handler, connecting and explicitly disconnecting [connect] times.
     */
    @JvmStatic
    fun clientOptionsCreateClientHandlerSample(
        context: Context?,
        integrator: Integrator? = createIntegratorForRenbezaIoAppSample(),
        connect: Int = 2,
        callback: CallerCallback<Capabilities>? = null
    ): Client {
        // The prefix serves both to build each disconnect reason and to spot it in the client
        // handler: with connect = 2 the reason is "POS app disconnect #2", and startsWith reports
        // true for it.
        val disconnectPrefix = "POS app disconnect #"
        val clientOptions = ClientOptions(
            context = context!!,
            integrator = integrator!!,
            logOptions = LogOptions(4),
            clientHandler = clientHandlerOf { client, _, reason ->
                client.log("Client handler: %s (explicit disconnect: %s)", reason, reason.toString().startsWith(disconnectPrefix))
            })
        // The options come from a lambda, so they are built only if clientOrNew asks for them;
        // each recursive call builds a new lambda with the same integrator.
        val client = Renbeza.clientOrNew { clientOptions }
        // A connect of zero or below skips the whole chain and only logs the client.
        if (connect > 0) {
            // Each round connects twice: the first callback starts a second connect only on
            // success, and the second callback disconnects with the numbered reason. The caller's
            // callback sees both results, so a fully successful run with connect = 2 reports four
            // times.
            val onConnected = CallerCallback<Capabilities> { capabilities, failure ->
                client.log("POS app connected callback #%d.1: %s -> (%s, %s)", connect, failure == null, capabilities, failure)
                callback?.invoke(capabilities, failure)
                if (failure == null) {
                    val onConnectedAgain = CallerCallback<Capabilities> { againCapabilities, againFailure ->
                        client.log("POS app connected callback #%d.2: %s -> (%s, %s)", connect, againFailure == null, againCapabilities, againFailure)
                        callback?.invoke(againCapabilities, againFailure)
                        // A failure on either connect ends the chain for that round and for all
                        // lower rounds, since the disconnect and the recursion sit only on the
                        // success path.
                        if (againFailure == null) {
                            client.log("POS app explicitly disconnecting: #%d", connect)
                            client.clientManager.disconnect(disconnectPrefix + connect)
                            // Trace for connect = 2: attempts #2.1 and #2.2, disconnect "#2", then
                            // a recursive call with 1 runs #1.1, #1.2 and disconnect "#1", and
                            // stops because 1 is not above 1.
                            if (connect > 1) {
                                clientOptionsCreateClientHandlerSample(
                                    context,
                                    integrator,
                                    connect - 1,
                                    callback
                                )
                            }
                        }
                    }
                    client.log("Connect attempt #%d.2", connect)
                    client.clientManager.connect(onConnectedAgain)
                }
            }
            client.log("Connect attempt #%d.1", connect)
            client.clientManager.connect(onConnected)
        } else {
            client.log("Client not explicitly connected: %s", client)
        }
        // The client is returned right after the first connect call is issued; the rest of the
        // chain runs only inside the connect callbacks.
        return client
    }

    // endregion
    // region Executor handler

    @JvmStatic
    fun clientOptionsCreateFailureHandlerSample(context: Context?, integrator: Integrator? = createIntegratorForRenbezaIoAppSample()): Client {
        // Routes failures to suppressUnhandledFailure through failureHandlerOf, which makes the
        // private function the failure handler of this client.
        val options = ClientOptions(
            context = context!!,
            integrator = integrator!!,
            failureHandler = failureHandlerOf(ClientSamples::suppressUnhandledFailure)
        )
        return Renbeza.newClient(options)
    }

    /**
     * The default executor is a fixed pool of three threads, created anew on each call that omits
     * the argument; a null executor gives a null handler through the safe call.
     */
    @JvmStatic
    fun clientOptionsExecutorHandlerSample(
        context: Context?,
        executor: Executor? = Executors.newFixedThreadPool(3),
        close: Boolean = true,
        integrator: Integrator? = createIntegratorForRenbezaIoAppSample()
    ): Client {
        // A lambda, not built options: clientOrNew receives it and the builder runs only when it
        // is invoked, which is also when context!! is checked.
        val options = {
            ClientOptions.Builder()
                .context(context!!)
                .integrator(integrator)
                .handler(executor?.newHandler(close = close))
                .build()
        }
        val client = Renbeza.clientOrNew(options)
        val log: Logger = client.log
        val loyalty = object : LoyaltyTransaction {
            // The amount is fixed at creation of the object: 256 in the currency that
            // defaultCurrency returns for "DKK"; the !! throws if that currency comes back null.
            override val amount = amountOf(256L, client.clientManager.capabilities.defaultCurrency("DKK")!!)

            // Answers the amount request straight away with the fixed amount, and logs the current
            // thread name so the executor thread that ran the callback can be seen.
            override fun onAmount(request: Request, token: LoyaltyToken, callback: Action.Callback<Amount>) {
                log("Loyalty amount on thread: %s -> %s", Thread.currentThread().name, client.clientOptions.handler)
                callback(request, amount)
            }

            override fun onSuccess(request: Request, result: Transaction) {
                log("Loyalty success on thread: %s -> %s", Thread.currentThread().name, client.clientOptions.handler)
            }

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                log("Loyalty failure on thread: %s -> %s", Thread.currentThread().name, failure)
            }
        }
        // The request is only started when this callback calls process; the thread it runs on is
        // logged next to the client's configured handler.
        client.transactionManager.requestFor(loyalty) { request ->
            log("'requestFor' callback on thread: %s -> %s", Thread.currentThread().name, client.clientOptions.handler)
            request.process()
        }
        return client
    }

    // endregion
    // region Looper handlers

    @JvmStatic
    fun clientOptionsMyLooperHandlerSample(
        context: Context?,
        statsOptions: StatsOptions? = null,
        integrator: Integrator? = createIntegratorForRenbezaIoAppSample()
    ) {
        // Three handlers made by newHandler with distinct names; handler1 and handler2 carry the
        // test calls, while defaultHandler becomes the client's handler in the options.
        val handler1 = newHandler("thread1")
        val handler2 = newHandler("thread2")
        val defaultHandler = newHandler("thread-default")
        // Formats a handler by identity hash in hex, giving text such as "Handler@" followed by
        // hex digits, so two handlers can be told apart in the log even when their names match.
        val handlerStr: (Handler) -> String = { handler -> "Handler@${Integer.toHexString(System.identityHashCode(handler))}" }
        val threadStr: (Thread) -> String = { thread -> "${thread.name}#${thread.id}" }
        val options = {
            ClientOptions(
                context = context!!,
                integrator = integrator!!,
                handler = defaultHandler,
                statsOptions = statsOptions)
        }
        val client = Renbeza.clientOrNew(options)
        val logger = client.log + "clientOptionsMyLooperHandlerSample"
        // Logs the thread a call and its callback run on, against the handler expected for the callback
        val checkThread: (Int, String, Any, String, Handler) -> Unit = { case, call, caller, callbackName, expected ->
            val current = Thread.currentThread()
            val callerStr = if (caller is Handler) handlerStr(caller) else threadStr(caller as Thread)
            logger("Case %d: '%s' from <%s>, %s on <%s>, expected <%s>: %s", case, call, callerStr, callbackName,
                threadStr(current), handlerStr(expected), current == expected.looper.thread)
        }
        // lateinit is needed because the thread's own body passes thread3 to checkThread, so the
        // variable must be declared before the Thread that fills it is created.
        lateinit var thread3: Thread
        // Case 4 runs on a plain thread without a looper, and its expected handler for every
        // callback is defaultHandler, the handler set in the client options.
        thread3 = Thread({
            val batches = object : GetBatches {
                override fun onSuccess(request: Request, result: List<Batch>) {
                    checkThread(4, "onSuccess", thread3, "batches callback", defaultHandler)
                }

                override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                    checkThread(4, "onFailure", thread3, "batches callback", defaultHandler)
                }
            }
            client.transactionManager.requestFor(batches) { request ->
                checkThread(4, "requestFor", thread3, "request callback", defaultHandler)
                request.process()
            }
        }, "thread3")
        // Case 3 runs on handler2 but processes the request by posting to handler1; the expected
        // handler for every callback is still handler2, the handler that made the call.
        val case3 = Runnable {
            val loyalty = object : LoyaltyTransaction {
                override val amount = amountOf(256L, client.clientManager.capabilities.defaultCurrency("DKK")!!)

                override fun onAmount(request: Request, token: LoyaltyToken, callback: Action.Callback<Amount>) {
                    checkThread(3, "onAmount", handler2, "loyalty callback", handler2)
                    callback(request, amount)
                }

                override fun onSuccess(request: Request, result: Transaction) {
                    checkThread(3, "onSuccess", handler2, "loyalty callback", handler2)
                    // Starting thread3 here runs case 4 after case 3 ends, on success and on
                    // failure alike.
                    thread3.start()
                }

                override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                    checkThread(3, "onFailure", handler2, "loyalty callback", handler2)
                    thread3.start()
                }
            }
            client.transactionManager.requestFor(loyalty) { request ->
                checkThread(3, "requestFor", handler2, "request callback", handler2)
                handler1.post { request.process() }
            }
        }
        // Case 2 is posted to handler1 by case 1, and its callbacks are expected back on handler1;
        // either outcome posts case 3 to handler2.
        val case2 = Runnable {
            val transactions = object : GetTransactions {
                override fun onSuccess(request: Request, result: List<Transaction>) {
                    checkThread(2, "onSuccess", handler1, "transactions callback", handler1)
                    handler2.post(case3)
                }

                override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                    checkThread(2, "onFailure", handler1, "transactions callback", handler1)
                    handler2.post(case3)
                }
            }
            client.transactionManager.requestFor(transactions) { request ->
                checkThread(2, "requestFor", handler1, "request callback", handler1)
                request.process()
            }
        }
        // Case 1 connects from handler1 and posts case 2 whatever the connect result was, since
        // both callback arguments are ignored.
        val case1 = Runnable {
            client.clientManager.connect { _, _ ->
                checkThread(1, "connect", handler1, "connect callback", handler1)
                handler1.post(case2)
            }
        }
        // These lines log each handler with its looper thread, so the thread names in the later
        // case lines can be matched to a handler.
        logger("<handler1>: <%s> = <%s>", handlerStr(handler1), threadStr(handler1.looper.thread))
        logger("<handler2>: <%s> = <%s>", handlerStr(handler2), threadStr(handler2.looper.thread))
        logger("<default>:  <%s> = <%s>", handlerStr(defaultHandler), threadStr(defaultHandler.looper.thread))
        logger("<thread3>:  <%s> = <%s>", "no looper", threadStr(thread3))
        // Starts the chain: case 1 on handler1, then case 2 on handler1, case 3 on handler2, and
        // case 4 on thread3, each step started from inside the previous one's callbacks.
        handler1.post(case1)
    }

    // endregion
    // region Renbeza.io target API

    @JvmStatic
    fun renbezaTargetsSample(client: Client) {
        val log: Logger = client.log
        val manager: ClientManager = client.clientManager
        // Discovery results arrive in the callback, which hands logging to logTargetsDiscovered
        // together with the manager, so the connected target can be marked.
        manager.targets(callback = { targets, failure ->
            logTargetsDiscovered(log, manager, targets, failure)
        })
    }

    /**
     * With both failure and targets null the when has no matching branch and nothing is logged.
     * Priorities count from 1 through withIndex, so the third entry prints "Priority 3".
     */
    private fun logTargetsDiscovered(log: Logger, manager: ClientManager, targets: Set<RenbezaTargetApp>?, failure: Failure?) {
        when {
            failure != null -> log("Could not discover Renbeza targets on device: %s", failure)
            targets != null -> {
                val descriptor: Descriptor? = manager.capabilities?.descriptor
                log("Discovered %d prioritized and *potentially* connectible Renbeza targets on device:", targets.size)
                // Entries are keyed by package name, which is why each key is compared with the
                // connected descriptor's appPackage to print the connected flag.
                val renbezaTargets: Map<String, RenbezaTarget> = targets.toRenbezaTargets()
                for ((i, entry) in renbezaTargets.entries.withIndex()) {
                    log("- Priority %d: (package name, target, connected) = (%s, %s, %s)", i + 1, entry.key, entry.value, descriptor?.appPackage == entry.key)
                }
            }
        }
    }

    @JvmStatic
    fun renbezaTargetAppsSample(client: Client) {
        val log: Logger = client.log
        val manager: ClientManager = client.clientManager
        // Same discovery call as renbezaTargetsSample, but the result is logged per target app
        // instead of being turned into a map of targets.
        manager.targets(callback = { targetApps, failure ->
            logTargetAppsDiscovered(log, manager, targetApps, failure)
        })
    }

    /**
     * Logs each target app's name and target in set iteration order; the connected flag is true
     * only for the app whose name equals the connected descriptor's appPackage.
     */
    private fun logTargetAppsDiscovered(
        log: Logger,
        manager: ClientManager,
        targetApps: Set<RenbezaTargetApp>?,
        failure: Failure?
    ) {
        when {
            failure != null -> log("Could not discover Renbeza target apps on device: %s", failure)
            targetApps != null -> {
                // With no capabilities the descriptor is null, so every connected flag prints
                // false.
                val descriptor: Descriptor? = manager.capabilities?.descriptor
                log("Discovered %d prioritized and *potentially* connectible Renbeza target apps on device:", targetApps.size)
                for ((i, targetApp) in targetApps.withIndex()) {
                    log("- Priority %d: (package name, target, connected) = (%s, %s, %s)", i + 1, targetApp.name, targetApp.target, descriptor?.appPackage == targetApp.name)
                }
            }
        }
    }

    // endregion
    // region Capabilities & Descriptor

    @JvmStatic
    fun clientCapabilitiesSample(client: Client) {
        // Every read goes through a safe call, so without capabilities the lines print null, or
        // "none" where an elvis fallback is given.
        val log = client.log
        val capabilities: Capabilities? = client.clientManager.capabilities
        val readiness: Readiness? = capabilities?.readiness
        val descriptor: Descriptor? = capabilities?.descriptor

        // Brief info
        log("Renbeza descriptor:          %s", descriptor)
        log("Renbeza compatibility:       %s", capabilities?.compatibility)
        log("Renbeza ready:               %s", readiness?.ready)
        log("Renbeza authenticated:       %s", readiness?.authenticated)
        log("Renbeza configured:          %s", readiness?.configured)
        log("Renbeza quarantined:         %s", readiness?.quarantined)
        log("Renbeza locked:              %s", readiness?.locked)
        log("Configured acquirer:         %s", capabilities?.acquirer ?: "none")
        log("Configured processor:        %s", capabilities?.acquirer?.processor ?: "none")
        log("Configured terminal:         %s", capabilities?.terminalId ?: "none")
        log("Configured store:            %s", capabilities?.store ?: "none")
        log("Privileges:                  %s", capabilities?.privileges)

        // Supported actions
        log("Supported actions:           %s", capabilities?.supportedActions?.entries?.map { "${it.key.simpleName}=${it.value}" }?.sorted())
        // contains reports only whether an action is supported, while the supportedActions lookups
        // below print the value mapped to each action class, or null if it is absent.
        log("Supports local login:        %s", capabilities?.contains(LoginRenbeza::class.java))
        log("Supports local config:       %s", capabilities?.contains(ConfigureRenbeza::class.java))
        log("Supports payment:            %s", capabilities?.contains(PaymentTransaction::class.java))
        log("Compatibility local login:   %s", capabilities?.supportedActions?.get(LoginRenbeza::class.java))
        log("Compatibility local config:  %s", capabilities?.supportedActions?.get(ConfigureRenbeza::class.java))
        log("Compatibility payment:       %s", capabilities?.supportedActions?.get(PaymentTransaction::class.java))
        log("Compatibility remote login:  %s", capabilities?.supportedActions?.get(LoginAtRenbeza::class.java))
        log("Compatibility remote config: %s", capabilities?.supportedActions?.get(ConfigureAtRenbeza::class.java))

        // Supported ids/locales/currencies/texts/etc.
        log("Supported application ids:    %s", capabilities?.supportedApplicationIds?.values)
        val locales: Set<Locale>? = capabilities?.supportedLocales
        log("Supported locales:            %s", locales)
        log("Supported currencies:         %s", capabilities?.supportedCurrencies)
        log("Supported localised text ids: %s", capabilities?.supportedLocalisedTextIds)
        log("Supported tipping variants:   %s", capabilities?.supportedTippingVariants)
        log("Supported schemes:            %s", capabilities?.supportedSchemes)
        log("Default scheme:               %s", capabilities?.defaultScheme ?: "none")
        log("Cancellation interval:        %s", capabilities?.cancellationInterval ?: "none")

        // Capability helper examples
        log("Supported countries:         %s", capabilities.supportedCountries())
        log("Supported languages:         %s", capabilities.supportedLanguages())
        log("All application ids:         %s", capabilities.cardApplicationIds())
        log("All card names:              %s", capabilities.cardNames())
        log("All card schemes:            %s", capabilities.cardSchemes())
    }

    @JvmStatic
    fun clientDescriptorSample(client: Client) {
        val log: Logger = client.log
        val manager: ClientManager = client.clientManager
        // The !! throws when the manager has no descriptor; the merchant descriptor taken from
        // capabilities is allowed to be null.
        val descriptor: Descriptor = manager.descriptor!!
        val capabilities: Capabilities? = manager.capabilities
        val merchantDescriptor: Descriptor? = capabilities?.descriptor
        log("Renbeza minimum version:    %s", manager.minSdkVersion)

        log("Renbeza AppSwitch:          %s", descriptor.sdk)
        log("Renbeza AppSwitch name:     %s", descriptor.sdkName)
        log("Renbeza AppSwitch version:  %s", descriptor.sdkVersion)
        log("Renbeza AppSwitch >= 1.5.0: %s", descriptor.sdkVersionAtLeast(1, 5, 0))

        log("App:                        %s", descriptor.app)
        log("App id:                     %s", descriptor.appId)
        log("App name:                   %s", descriptor.appName)
        log("App package:                %s", descriptor.appPackage)
        log("App version:                %s", descriptor.appVersion)
        log("Origin:                     %s", descriptor.origin)

        log("JSON representation:        %s", descriptor.toJson())

        // Descriptor of the connected Renbeza app, if any
        merchantDescriptor?.run {
            log("Renbeza merchant:           %s", merchant)
            log("Renbeza sdk:                %s", sdk)
            log("Renbeza sdk name:           %s", sdkName)
            log("Renbeza sdk version:        %s", sdkVersion)
            log("Renbeza app:                %s", app)
            log("Renbeza app id:             %s", appId)
            log("Renbeza app name:           %s", appName)
            log("Renbeza app package:        %s", appPackage)
            log("Renbeza app version:        %s", appVersion)
            log("Renbeza SDK >= 1.8.0:       %s", sdkVersionAtLeast(1, 8, 0))
            log("Origin:                     %s", origin)
        }
    }

    // endregion
    // region Logger

    @JvmStatic
    fun clientOptionsLogSample(context: Context?, logLevel: Int, outputType: OutputType<*>? = null, integrator: Integrator? = createIntegratorForRenbezaIoAppSample()): Client {
        // logLevel and outputType go straight into LogOptions; a null outputType is passed through
        // as is.
        val client = Renbeza.newClient(ClientOptions(
            context = context!!,
            integrator = integrator!!,
            logOptions = LogOptions(logLevel, outputType)
        ))
        client.log("Created client: %s", client)

        val debugTag = "my_tag"
        // Adding a string to the client's logger gives a tagged logger, used below for an ordinary
        // line and for an err call that carries the exception.
        val logTag = client.log + debugTag
        logTag("Logger logging with intermediate tag: %s", debugTag)

        val exception = Exception("some exception")
        logTag.err(exception, "An error happened: %s", exception)

        return client
    }

    @JvmStatic
    fun clientOptionsStatsOptionsSample(
        context: Context?,
        logLevel: Int = 2,
        callbackIds: Collection<Int>? = null,
        outputType: OutputType<*>? = null,
        integrator: Integrator? = createIntegratorForRenbezaIoAppSample()
    ): Client {
        // Without callback ids the set {100, 110} is used; given ids are turned into a set, so
        // duplicates collapse, and [100, 100, 120] becomes {100, 120}.
        val statsOptions = StatsOptions(logLevel, callbackIds?.toSet() ?: setOf(100, 110))
        val client = Renbeza.newClient(ClientOptions(
            context = context!!,
            integrator = integrator!!,
            logOptions = LogOptions(4, outputType),
            statsOptions = statsOptions
        ))
        client.log("Created client: %s", client)
        return client
    }

    @JvmStatic
    fun clientOptionsMultipleHandlerSample(
        context: Context?,
        integrator: Integrator? = createIntegratorForRenbezaIoAppSample()
    ): Client {
        // The anonymous RequestHandler overrides nothing, so only the interface's default members
        // apply.
        val handler = object : RequestHandler {}
        val clientOptions = ClientOptions(
            context = context!!,
            integrator = integrator!!,
            requestHandler = handler)
        return Renbeza.newClient(options = clientOptions)
    }

    @JvmStatic
    fun clientOptionsFailureHandlerSample(
        context: Context?,
        failureHandler: FailureHandler?,
        integrator: Integrator? = createIntegratorForRenbezaIoAppSample()
    ): Client {
        // The failure handler is passed through unchanged, and the caller chooses it.
        val options = ClientOptions(
            context = context!!,
            integrator = integrator!!,
            logOptions = LogOptions(3),
            failureHandler = failureHandler)
        return Renbeza.newClient(options)
    }

    // endregion
    // region Failure handler

    private fun suppressUnhandledFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // Logs the failure as an exception built with the request, so the log keeps a stack trace
        // next to the failure and request text.
        manager.log(failure.asFailureException(request), "Suppressing unhandled failure: %s -> %s", failure, request ?: "no request")
    }

    // endregion
    // region Handler

    @JvmStatic
    fun clientOptionsHandlerSample(context: Context?, handler: Handler? = null, integrator: Integrator? = createIntegratorForRenbezaIoAppSample()): Client {
        // The options lambda is invoked right away in newClient(options()), and that is when the
        // non-null checks on context and integrator run.
        val options = {
            ClientOptions(
                context = context!!,
                integrator = integrator!!,
                handler = handler
            )
        }
        return Renbeza.newClient(options())
    }

    @JvmStatic
    fun clientWithOptionsSample(client: Client, integrator: Integrator? = null): Client {
        val options = client.clientOptions
        // Copies the current options field by field, taking the application as the context and
        // replacing the integrator only when a non-null one is given.
        val newOptions = ClientOptions(
            context = options.application,
            integrator = integrator ?: options.integrator,
            resumed = options.resumed != true,
            stickiness = options.stickiness,
            handler = options.handler,
            logOptions = options.logOptions,
            activityToResume = options.activityToResume,
            requestHandler = options.requestHandler,
            failureHandler = options.failureHandler,
            clientHandler = options.clientHandler,
            resumedDeadline = options.resumedDeadline,
            switchBackTimeout = options.switchBackTimeout,
            statsOptions = options.statsOptions,
            threadNaming = options.threadNaming
        )
        // The new client comes from the client manager's withOptions call on the existing client,
        // not from Renbeza.newClient.
        val newClient = client.clientManager.withOptions(newOptions)
        newClient.log("New client with options: %s -> %s, old defunct client: %s", newClient, newOptions, client)
        return newClient
    }

    @JvmStatic
    fun disposeClientSample(){
        // This disposes whichever client Renbeza.client() currently returns.
        Renbeza.client().clientManager.dispose()
    }

    @JvmStatic
    fun getClientSample(): Client {
        // Returns whatever Renbeza.client() gives, after logging it through that client's own
        // logger.
        val client = Renbeza.client()
        client.log("Client: %s", client)
        return client
    }

    @JvmStatic
    fun getOrCreateClientSample(context: Context?, integrator: Integrator? = null, handler: Handler? = null): Client {
        // context and integrator are dereferenced inside the lambda, so their non-null checks run
        // only if clientOrNew invokes it.
        return Renbeza.clientOrNew {
            ClientOptions(
                context = context!!,
                integrator = integrator!!,
                handler = handler
            )
        }
    }

    @JvmStatic
    fun getClientOrNullSample(): Client? {
        // The safe calls mean a missing client logs nothing, and null is returned.
        val client = Renbeza.clientOrNull()
        client?.log?.log("Client: %s", client)
        return client
    }

    // endregion
    // region Readiness

    /**
     * Ensures the client is ready, logging in and configuring it where possible, and emits the resulting readiness.
     */
    @JvmStatic
    fun ensureClientReadySample(
        client: Client,
        onCredentials: LoginRenbezaOnCredentials? = null,
        onStore: ConfigureRenbezaOnStore? = null,
        requestCode: Long? = 987L,
        callback: ((Readiness?) -> Unit)? = null
    ) {
        // Each branch below ends in one emit call, so the log line and the caller's callback fire
        // once per readiness result.
        val log = client.log
        val clientManager = client.clientManager
        val configManager = client.configManager
        val emit: (Readiness?) -> Unit = { readiness ->
            log("Client readiness: %s", readiness)
            callback?.invoke(readiness)
        }
        // The failure argument is ignored, and a null readiness is emitted as null with no login
        // or configuration attempted.
        clientManager.readiness() { readiness, _ ->
            if (readiness == null || readiness.ready) {
                emit(readiness)
            } else {
                // Configuration needs a store delegate: without onStore the given readiness is
                // emitted unchanged, and with it the readiness is read again from capabilities
                // after ConfigureRenbeza finishes, whatever its outcome.
                val configure: (Readiness) -> Unit = { current ->
                    if (onStore == null) {
                        emit(current)
                    } else {
                        ConfigureRenbeza.call(configManager, onStore, false, null, requestCode) { _, _ ->
                            emit(clientManager.capabilities?.readiness)
                        }
                    }
                }
                when {
                    // Quarantine is checked first, so a quarantined client is never logged in or
                    // configured here, even when it is already authenticated.
                    readiness.quarantined -> emit(readiness)
                    readiness.authenticated -> configure(readiness)
                    // Login runs only with a credentials delegate and, like configuration, uses
                    // the same request code, 987 by default.
                    onCredentials != null -> LoginRenbeza.call(configManager, onCredentials, false, null, requestCode) { _, failure ->
                        val current = clientManager.capabilities?.readiness
                        when {
                            // After login, readiness is read again from capabilities. When that is
                            // null, the pre-login readiness is emitted; on failure the fresh one
                            // is emitted. An unconfigured client goes on to configure, for example
                            // authenticated but not configured with no onStore, which emits the
                            // fresh readiness.
                            current == null -> emit(readiness)
                            failure != null -> emit(current)
                            !current.configured -> configure(current)
                            else -> emit(current)
                        }
                    }
                    else -> emit(readiness)
                }
            }
        }
    }

    // endregion
    // region Sample runner

    @JvmStatic
    fun loginConfigurePaymentSample(
        context: Context?,
        integrator: Integrator?,
        credentials: RenbezaCredentials? = null,
        storeName: String? = "RANDOM",
        outputType: OutputType<*> = OutputTypes.JSON
    ): Client {
        // Each entry gets the client, its request code and the previous result, and the login and
        // configure steps here only log what would be used.
        val samples = listOf<Sample>(
            { client, _, _ -> clientDescriptorSample(client) },
            { client, _, _ -> client.log("Login, credentials provided: %s", credentials != null) },
            { client, _, _ -> client.log("Configure store: %s", storeName) },
            { client, _, _ -> clientCapabilitiesSample(client) },
            { client, _, _ -> client.log("Transaction and cancellation: %s", client) }
        )

        // Hands the list to SampleRunner.run together with the context, integrator and output
        // type, and returns the client it gives back.
        return SampleRunner.run(
                samples = samples.add("loginConfigTransactionCancel"),
                application = context,
                integrator = integrator,
                outputType = outputType)
    }

    // endregion
}
