/*
 * Shows how to drive a Renbeza client from Android code that may not itself be suspending. Most
 * entry points on the object launch a coroutine in the given scope, GlobalScope by default, and
 * call a package-level suspend sample from it. One sample chains three cases through a main-looper
 * Handler: the connect callback posts the coroutine case, which is handed both the handler and the
 * case 3 runnable. ensureClientReadySample moves a client toward readiness, logging in and then
 * configuring only when the readiness snapshot calls for it. The target samples turn a set of
 * integrators into one ClientOptions per matching target, then send a final null.
 */
package io.renbeza.client.samples

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.renbeza.client.Client
import io.renbeza.client.ClientOptions
import io.renbeza.client.Logger
import io.renbeza.client.Readiness
import io.renbeza.client.Renbeza
import io.renbeza.client.RenbezaOnTargetApps
import io.renbeza.client.RenbezaOnTargets
import io.renbeza.client.RenbezaTarget
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.byTargets
import io.renbeza.client.component1
import io.renbeza.client.component2
import io.renbeza.client.readiness
import io.renbeza.client.targets
import io.renbeza.client.toRenbezaTargets
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.ConfigureRenbezaOnStore
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.config.LoginRenbezaOnCredentials
import io.renbeza.client.config.callCatching
import io.renbeza.client.domain.Integrator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object ClientSuspendSamples {

    /**
     * Starts the connection and, from the callback, logs whether it succeeded and which thread ran
     * it, then posts case 2 back onto the handler so the next step leaves the connect callback's
     * thread.
     */
    private fun connectClientCase1(
        client: Client,
        log: Logger,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        handler: Handler,
        runCase2: Runnable,
    ) {
        // (Case 1) connect to the Renbeza terminal application on the device
        // normally invoked from the main thread/handler
        client.clientManager.connect { capabilities, failure ->
            log("Case 1: invoked on '%s: %s=%s', connect: %s", scope, dispatcher, Thread.currentThread().name, failure == null)

            // Step 5
            handler.post(runCase2)
        }
    }

    /**
     * The coroutine runs on whatever the scope's context supplies; the handler and the case 3
     * runnable are passed along so the chain can go on from inside it.
     */
    private fun launchCase2Coroutine(
        scope: CoroutineScope,
        client: Client,
        log: Logger,
        dispatcher: CoroutineDispatcher,
        handler: Handler,
        runCase3: Runnable,
    ) {
        // (Case 2) launch a coroutine to perform work
        // further processing can launch new coroutines too
        scope.launch {
            // normally dispatcher is Dispatchers.IO or Dispatchers.Default to do
            // heavier work on a background thread(-pool)
            clientOptionsCoroutineHandlerCase2(client, log, scope, dispatcher, handler, runCase3)
        }
    }

    /**
     * Builds the pending loyalty transaction and hands it to the transaction manager, which calls
     * back with a request to process.
     */
    private fun runCase3Request(
        client: Client,
        log: Logger,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
    ) {
        // (Case 3) process pending loyalty request
        // normally invoked from the main thread/handler
        val request = Case3LoyaltyTransaction(client, log, scope, dispatcher)
        // The lambda parameter shadows the local request, so process() runs on the object the
        // callback delivers, not necessarily the one created above.
        client.transactionManager.requestFor(request) { request ->
            log(
                "Case 3: invoked on '%s: %s=%s', request: %s",
                scope,
                dispatcher,
                Thread.currentThread().name,
                request
            )

            // Step 6
            request.process()
        }
    }

    /**
     * Creates or reuses a client from coroutine-aware options, then starts the case chain on the
     * main thread; the call returns as soon as case 1 is posted.
     */
    fun clientOptionsCoroutineHandlerSample(
        context: Context,
        coroutineScope: CoroutineScope = GlobalScope,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
        integrator: Integrator = ClientSamples.createIntegratorSample(),
    ) {
        // Step 1
        val options = CoroutineHandlerSampleOptions(coroutineScope, dispatcher, context, integrator)
        val client = Renbeza.clientWithOptionsOrNew(options)

        val log = client.log
        // Bound to the main looper, so every posted case runs on the main thread whichever thread
        // called this sample.
        val handler = Handler(Looper.getMainLooper())

        // Declared in reverse order because each runnable captures the next one, and a local val
        // has to exist before a lambda can refer to it.
        val case3 = Runnable { runCase3Request(client, log, coroutineScope, dispatcher) }
        val case2 = Runnable { launchCase2Coroutine(coroutineScope, client, log, dispatcher, handler, case3) }
        val case1 = Runnable { connectClientCase1(client, log, coroutineScope, dispatcher, handler, case2) }

        // Step 2
        handler.post(case1)
    }

    /**
     * Fire-and-forget: the returned Job is dropped. The qualified name is needed because an
     * unqualified call inside the object would resolve to this member and recurse.
     */
    fun clientConfiguredSample(client: Client, coroutineScope: CoroutineScope = GlobalScope) {
        coroutineScope.launch {
            io.renbeza.client.samples.clientConfiguredSample(client)
        }
    }

    fun clientConnectSample(client: Client, coroutineScope: CoroutineScope = GlobalScope) {
        coroutineScope.launch {
            io.renbeza.client.samples.clientConnectSample(client)
        }
    }

    fun clientAuthenticatedSample(client: Client, coroutineScope: CoroutineScope = GlobalScope) {
        coroutineScope.launch {
            io.renbeza.client.samples.clientAuthenticatedSample(client)
        }
    }

    fun clientReadySample(client: Client, coroutineScope: CoroutineScope = GlobalScope) {
        coroutineScope.launch {
            io.renbeza.client.samples.clientReadySample(client)
        }
    }

    /**
     * Returns null only when readiness cannot be read. Otherwise it returns a readiness that may
     * still be neither ready nor configured, so callers must check its flags.
     */
    suspend fun ensureClientReadySample(
        client: Client,
        onCredentials: LoginRenbezaOnCredentials,
        onStore: ConfigureRenbezaOnStore,
        requestCode: Long? = 987L,
    ): Readiness? {
        val clientManager = client.clientManager
        val log = client.log

        // first check client readiness
        val (readiness, failure) = clientManager.readiness()
        // When readiness is null the failure is logged in its place, and the field lines below
        // print null.
        log("Client readiness: %s", readiness ?: failure)
        log(" - ready:         %s", readiness?.ready)
        log(" - authenticated: %s", readiness?.authenticated)
        log(" - configured:    %s", readiness?.configured)
        log(" - quarantined:   %s", readiness?.quarantined)
        log(" - locked:        %s", readiness?.locked)
        // %tT prints the time as hours:minutes:seconds and %<tL reuses the same argument for
        // milliseconds, e.g. 14:03:07.125.
        log(" - created:       %tT.%<tL", readiness?.created)

        // return if readiness could not be determined, or if already ready or quarantined
        readiness
            ?: return null
        // After the elvis return above, readiness is smart-cast to non-null; a ready or
        // quarantined client is returned without login or configuration.
        if (readiness.ready) return readiness
        if (readiness.quarantined) return readiness

        // Step 3.a:
        if (!readiness.authenticated) {
            // Only the failure half of the pair is used; force = false is passed.
            val (_, loginFailure) = LoginRenbeza.Caller.callCatching(
                client,
                force = false,
                requestCode = requestCode,
                onCredentials = onCredentials,
            )
            // On a failed login the freshest readiness from capabilities is returned, or the first
            // snapshot when capabilities is null.
            if (loginFailure != null) {
                // return if authentication fails
                return clientManager.capabilities?.readiness ?: readiness
            }
        }

        // This uses the readiness re-read after login, so a login that also configured the client is
        // seen here, and configuration is skipped.
        val current = clientManager.capabilities?.readiness ?: readiness
        if (current.configured) return current

        // Step 3.b:
        ConfigureRenbeza.Caller.callCatching(
            client,
            requestCode = requestCode,
            onStore = onStore,
        )

        // The configure result is ignored; whatever readiness capabilities now hold is returned,
        // falling back to the snapshot read at the start.
        return clientManager.capabilities?.readiness ?: readiness
    }

    fun createClientForTargetAppDelegateSample(
        androidContext: Context,
        onTargets: RenbezaOnTargetApps,
        coroutineScope: CoroutineScope = GlobalScope,
        vararg targetApps: RenbezaTargetApp,
    ) {
        // toList keeps the vararg order, and that order is what the log line reports.
        val targetAppsSet = targetApps.toList()
        Log.i("renbeza-test", "Renbeza apps to target in order: $targetAppsSet")
        coroutineScope.launch { io.renbeza.client.samples.createClientForTargetAppDelegateSample(androidContext, targetAppsSet, onTargets) }
    }

    fun createClientForTargetAppSample(
        androidContext: Context,
        integrators: Set<Integrator>,
        coroutineScope: CoroutineScope = GlobalScope,
        vararg targetApps: RenbezaTargetApp,
    ) {
        // The map is rebuilt on each invocation. associateBy keeps the last integrator for a
        // repeated target. Example: integrators for A and B, with targets yielding B, C, A, gives
        // callbacks with B's options, A's options, then null.
        val invoke = RenbezaOnTargetApps { context, targets, callback ->
            val integratorsByTarget = integrators.associateBy { it.target }
            // one set of client options per target that has a matching integrator
            for ((target, _) in targets.byTargets()) {
                // Targets with no matching integrator are skipped silently.
                val integrator = integratorsByTarget[target] ?: continue
                callback.invoke(ClientOptions(context, integrator))
            }
            // Sent after the loop even when nothing matched, so each invocation ends with exactly
            // one null.
            callback.invoke(null)
        }

        createClientForTargetAppDelegateSample(
            androidContext,
            invoke,
            coroutineScope,
            *targetApps,
        )
    }

    fun createClientForTargetDelegateSample(
        androidContext: Context,
        onTargets: RenbezaOnTargets,
        coroutineScope: CoroutineScope = GlobalScope,
    ) {
        // Fire-and-forget launch into the delegate sample with the caller's onTargets.
        coroutineScope.launch { clientForTargetDelegateSample(androidContext, onTargets) }
    }

    fun createClientForTargetSample(
        androidContext: Context,
        integrators: Set<Integrator>,
        coroutineScope: CoroutineScope = GlobalScope,
    ) {
        // Same mapping as the target-app variant but over RenbezaOnTargets: one ClientOptions per
        // target with an integrator, then null.
        val invoke = RenbezaOnTargets { context, targets, callback ->
            val integratorsByTarget = integrators.associateBy { it.target }
            // one set of client options per target that has a matching integrator
            for ((target, _) in targets.byTargets()) {
                val integrator = integratorsByTarget[target] ?: continue
                callback.invoke(ClientOptions(context, integrator))
            }
            callback.invoke(null)
        }

        createClientForTargetDelegateSample(
            androidContext,
            invoke,
            coroutineScope,
        )
    }

    fun createClientForWhiteLabelAppDelegateSample(
        androidContext: Context,
        onTargets: RenbezaOnTargetApps,
        coroutineScope: CoroutineScope = GlobalScope,
        label: String,
    ) {
        // Only the label is logged here; the lookup happens in the launched coroutine.
        Log.i("renbeza-test", "White-label Renbeza apps to target: $label")
        coroutineScope.launch { clientForWhiteLabelAppDelegateSample(androidContext, label, onTargets) }
    }

    fun createClientForWhiteLabelAppSample(
        androidContext: Context,
        integrators: Set<Integrator>,
        coroutineScope: CoroutineScope = GlobalScope,
        label: String,
    ) {
        // Same per-target mapping as the other builders, applied to the white-label app list.
        val invoke = RenbezaOnTargetApps { context, targetApps, callback ->
            val integratorsByTarget = integrators.associateBy { it.target }
            // one set of client options per target that has a matching integrator
            for ((target, _) in targetApps.byTargets()) {
                val integrator = integratorsByTarget[target] ?: continue
                callback.invoke(ClientOptions(context, integrator))
            }
            callback.invoke(null)
        }

        createClientForWhiteLabelAppDelegateSample(
            androidContext,
            invoke,
            coroutineScope,
            label
        )

    }

    /**
     * Launches the package-level sample; the qualified name avoids resolving back to this member.
     */
    fun renbezaTargetAppsSample(client: Client, coroutineScope: CoroutineScope = GlobalScope) {
        coroutineScope.launch {
            io.renbeza.client.samples.renbezaTargetAppsSample(client)
        }
    }

    fun renbezaTargetsSample(client: Client, coroutineScope: CoroutineScope = GlobalScope) {
        coroutineScope.launch {
            // Delegates to ClientSamples rather than to the Client extension defined below.
            ClientSamples.renbezaTargetsSample(client)
        }
    }
}

/** Retrieves all *potentially* connectible [RenbezaTarget] instances on this device. */
public suspend fun Client.renbezaTargetsSample(): Unit {
    coroutineScope {
        val logger = log
        val manager = clientManager
        // The call returns a pair of result and error.
        val (descriptors, error) = manager.targets()
        // The error wins when it is set; when both halves are null nothing is logged.
        if (error != null) {
            logger("Could not discover Renbeza targets on device: %s", error)
        } else if (descriptors != null) {
            // Null when no capabilities exist, which makes every target report not connected.
            val connectedDescriptor = manager.capabilities?.descriptor
            logger("Discovered %d prioritized and *potentially* connectible Renbeza targets on device:", descriptors.size)
            // Targets are ordered by priority, starting at 1.
            var priority = 1
            // Priority counts entries in iteration order, so the third target logs as priority 3;
            // a target counts as connected when its package matches the connected descriptor.
            for ((appPackage, target) in descriptors.toRenbezaTargets()) {
                val isConnected = connectedDescriptor?.appPackage == appPackage
                logger("- Priority %d: (package name, target, connected) = (%s, %s, %s)", priority, appPackage, target, isConnected)
                priority++
            }
        }
    }
}
