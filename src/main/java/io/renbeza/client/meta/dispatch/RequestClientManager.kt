/*
 * Manages one client's lifecycle and state and forwards request queries to its request store. The
 * store's client becomes the owner, and the owner's options supply the integrator, handler and
 * application. Connection, callback dispatch and quarantine go through shared objects
 * (ClientConnector, CallbackDispatcher, ClientHolder, Quarantine). Every instance of this manager
 * sees the same shared state through them. withOptions checks new options against the current
 * integrator, then either keeps the owner or disposes it and builds a new client, reconnecting
 * when the old one was connected.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.MustRemainInBackground
import android.app.Activity
import android.os.Handler
import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Capabilities
import io.renbeza.client.Client
import io.renbeza.client.ClientManager
import io.renbeza.client.ClientOptions
import io.renbeza.client.Descriptor
import io.renbeza.client.Entity
import io.renbeza.client.Logger
import io.renbeza.client.Processed
import io.renbeza.client.Request
import io.renbeza.client.RenbezaTarget
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.domain.Integrator
import io.renbeza.client.domain.IntegratorEnvironment
import io.renbeza.client.domain.component1
import io.renbeza.client.domain.component2
import io.renbeza.client.domain.component3
import io.renbeza.client.domain.component4
import io.renbeza.client.domain.component5
import io.renbeza.client.domain.component6
import io.renbeza.client.domain.component7
import io.renbeza.client.meta.bundle.ComponentController.ActivityController
import io.renbeza.client.meta.process.AppContextImpl
import io.renbeza.client.meta.connect.ClientConnector
import io.renbeza.client.meta.connect.TargetAppResolver
import io.renbeza.client.meta.format.LogOffloader
import io.renbeza.client.meta.format.TaggedLogger
import io.renbeza.client.meta.process.describe
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.transaction.TransactionAction
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode.NONE

internal class RequestClientManager(
        val requests: RequestStore<Action<*>>
) : ClientManager, RequestQueue<Action<*>> {

    val owner: RenbezaClient = requests.client

    private val integrator: Integrator = owner.clientOptions.integrator

    /**
     * This is a getter, so it reads descriptorLazy only when called, even though that field is
     * declared below it. The first call builds the AppInfo.
     */
    override val minSdkVersion: String? get() = descriptorLazy.value.minSdkVersion?.toString()

    /**
     * Uses the default synchronized lazy, so the AppInfo is built at most once across threads.
     */
    private val descriptorLazy = lazy { run { AppInfo(owner.clientOptions.application, integrator.merchant, owner.clientOptions.application.packageName) } }

    private val statsLazy = lazy { run { ActivityController(AppContextImpl(owner.clientOptions.application, owner.logger())) } }

    private val lifecycle = LogOffloader(owner)

    val resumeTracker = ActivityTracker(owner)

    /**
     * NONE mode does no locking. If two threads touch this first at the same time, getOrCreate may
     * run twice.
     */
    private val connectionLazy = lazy(NONE) { run { ClientConnector.getOrCreate(owner) } }

    private val pingTarget = TargetAppResolver(owner, RenbezaTarget.ANY)

    val appInfo: AppInfo
        get() = descriptorLazy.value

    val activityController: ActivityController
        get() = statsLazy.value

    fun connection(): ClientConnector {
        return connectionLazy.value
    }

    fun logger(): TaggedLogger {
        return owner.logger()
    }

    fun currentCapabilities() = ClientConnector.capabilitiesSafe

    /**
     * Any subclass of TransactionAction goes to the transaction manager, and every other action
     * class goes to the config manager.
     */
    fun handlerFor(action: Class<out Action<*>>) = run {
        val manager = if (TransactionAction::class.java.isAssignableFrom(action)) {
            owner.transactionManager.asClientManager()
        } else {
            owner.configManager.asClientManager()
        }
        manager.lookupHandler(action, false)
    }

    /**
     * Only modules 10 and 20 resolve. A null messageId or any other module returns null.
     */
    fun actionClassFor(messageId: MessageId?): Class<out Action<*>>? {
        val manager = when (messageId?.module) {
            10 -> owner.transactionManager.asClientManager()
            20 -> owner.configManager.asClientManager()
            else -> null
        }
        return messageId?.let { manager?.classForMessage(it) }
    }

    /**
     * With no connection, capabilities are requested and the result or failure is forwarded. With
     * a connection, the cached capabilities go back at once with a null failure. Both paths post
     * under callback id 20.
     */
    override fun connect(callback: CallerCallback<Capabilities>?) {
        if (!ClientConnector.hasConnection()) {
            connection().requestCapabilities { capabilities, failure ->
                if (callback != null) dispatchCallback(this, 20) { callback.invoke(capabilities, failure) }
            }
        } else {
            if (callback != null) dispatchCallback(this, 20) { callback.invoke(currentCapabilities(), null) }
        }
    }

    override fun disconnect(reason: String?) {
        notifyCaller(Entity.POS.toString(), reason ?: "disconnect")
    }

    /**
     * Does nothing when there is no connection, so calling it more than once is harmless.
     */
    fun notifyCaller(name: String, reason: String) {
        if (ClientConnector.hasConnection()) ClientConnector.disconnect(name, reason)
    }

    override fun dispose(): List<Request> {
        // 63 is 0x3F, which sets all six change bits (1, 2, 4, 8, 16, 0x20) that withOptions can
        // pass.
        return disposeOwner(63)
    }

    /**
     * Trackers, the log offloader and scheduled main tasks stop first. The store is disposed only
     * after closeClient has produced its list of unprocessed requests, which is what gets
     * returned.
     */
    fun disposeOwner(closeables: Int): List<Request> {
        resumeTracker.dispose()
        lifecycle.dispose()
        MainScheduler.removeTasks()
        val unprocessed = ClientHolder.closeClient(owner, closeables)
        requests.dispose()
        return unprocessed
    }

    /**
     * Runs [dispatch] with [scope] on the callback handler, unless [scope] is `null`.
     */
    fun <S> dispatchCallback(scope: S?, callbackId: Int, dispatch: (S) -> Unit): Boolean {
        // Returns true for any non-null scope, even when callbackHandler() is null and nothing
        // gets posted.
        return if (scope != null) {
            with(CallbackDispatcher) { callbackHandler()?.postDispatch(callbackId) { dispatch(scope) } }
            true
        } else {
            false
        }
    }

    fun callbackHandler(): Handler? {
        return owner.options.handler
    }

    override val client: Client
        get() = owner

    override val dispatchingCallback: Int?
        get() = CallbackDispatcher.currentCallbackId()

    override val descriptor: Descriptor
        get() = appInfo

    override val capabilities: Capabilities?
        get() = ClientConnector.capabilitiesSafe

    override val authenticated: Boolean?
        get() = ClientConnector.capabilitiesSafe?.readiness?.authenticated

    override val configured: Boolean?
        get() = ClientConnector.capabilitiesSafe?.readiness?.configured

    override fun timeSkew(unit: TimeUnit): Long? {
        return owner.lastUpdate?.skewIn(unit)
    }

    override fun sinceLastUpdate(unit: TimeUnit): Long? {
        val update = owner.lastUpdate
        // TimeUnit.convert truncates: an update 5999 ms ago in SECONDS gives 5. A null lastUpdate
        // gives null.
        return update?.let { unit.convert(System.currentTimeMillis() - it.deviceTime, TimeUnit.MILLISECONDS) }
    }

    fun sinceLastActivity(unit: TimeUnit = TimeUnit.MILLISECONDS): Long? {
        val timestamp = owner.timestamp()
        return timestamp?.let { unit.convert(System.currentTimeMillis() - it, TimeUnit.MILLISECONDS) }
    }

    override val connected: Boolean
        get() = ClientConnector.hasConnection()

    override val disposed: Boolean
        get() = owner !== ClientHolder.clientInstance

    override val processing: Boolean
        get() = requests.processing

    // Background holds are guarded by the request store's lock.
    override val mustRemainInBackground: Boolean
        get() = synchronized(requests.lock.lock) { requests.shared.requests.values.any { it.action is MustRemainInBackground<*> && !it.state.final } }

    override val quarantinedUntil: Long?
        get() = Quarantine.quarantineUntil()

    override val resumed: Boolean
        get() = resumeTracker.resumed == true

    override val resumedActivity: Activity?
        get() = resumeTracker.activity

    override val log: Logger
        get() = owner.logger()

    override fun iterator(): Iterator<Processed> {
        return requests.processed().iterator()
    }

    override fun processed(): List<Processed> {
        return requests.processed()
    }

    override fun processed(requestId: String?): Processed? {
        return requests.processed(requestId)
    }

    override fun requested(): List<Request> {
        return requests.requested()
    }

    override fun requested(requestId: String): Request? {
        return requests.requested(requestId)
    }

    override fun allRequests(): List<TrackedRequest<out Action<*>>> {
        return requests.allRequests()
    }

    override fun findRequest(requestId: String): TrackedRequest<out Action<*>>? {
        return requests.findRequest(requestId)
    }

    override fun filterRequests(predicate: (TrackedRequest<out Action<*>>, Int) -> Int): List<TrackedRequest<out Action<*>>> {
        // Filters a snapshot taken from allRequests() rather than the live store.
        val queued = requests.allRequests()
        return requests.filterList(queued, predicate)
    }

    override fun filterResponses(predicate: (RequestImpl, Int) -> Int): List<RequestImpl> {
        return requests.filterResponses(predicate)
    }

    override fun withOptions(options: ClientOptions): Client {
        // Destructures the integrator into seven values through the componentN extensions imported
        // above.
        val (id, merchantName, secretCopy, environment, target, targetApps, label) = options.integrator
        // Validation runs before any option is compared or the owner disposed. Failing cases are
        // passed to raiseFailureException.
        validateIntegrator(id, merchantName, secretCopy, environment, target, targetApps, label, 0)?.raiseFailureException(null)
        val current = owner.clientOptions
        // Bits of the options that differ from the current client.
        var changes = 0
        // Each differing pair ORs its flag into changes. For example, new logOptions alone gives
        // 16.
        val flagIfChanged: (Any?, Any?, Int) -> Unit = { old, new, flag -> if (old != new) changes = changes or flag }
        flagIfChanged(current.handler, options.handler, 1)
        flagIfChanged(current.logOptions, options.logOptions, 16)
        flagIfChanged(current.requestHandler, options.requestHandler, 2)
        flagIfChanged(current.failureHandler, options.failureHandler, 4)
        flagIfChanged(current.clientHandler, options.clientHandler, 8)
        if (id != current.integrator.id) {
            changes = changes or 0x20
        }
        // A threadNaming change sets bit 1, the same bit a handler change sets.
        if (current.threadNaming != options.threadNaming) {
            changes = changes or 1
        }
        // The fields checked here without a flag still force a rebuild. If only resumed differs,
        // changes stays 0 and disposeOwner(0) runs.
        val reconnect = if (changes != 0
                || current.resumed != options.resumed
                || current.resumedDeadline != options.resumedDeadline
                || current.activityToResume != options.activityToResume
                || current.compatibility != options.compatibility
                || current.stickiness != options.stickiness
                || current.switchBackTimeout != options.switchBackTimeout
                || current.statsOptions != options.statsOptions) {
            // Connection state is read before disposal, so the new client reconnects only if the
            // old one was connected.
            val connected = ClientConnector.hasConnection()
            disposeOwner(changes)
            connected
        } else {
            // Nothing changed: the current client stays.
            return owner
        }
        val client = ClientHolder.createClient(options)
        if (reconnect) {
            client.clientManager.connect()
        }
        return client
    }

    /**
     * When target, targetApps or label is null, the current integrator's value is used, so these
     * checks then pass. The failure case is the first that matches, in order. Case 10 maps to code
     * 110 and every other case maps to 120.
     */
    fun validateIntegrator(integratorId: String, merchantName: String, integratorSecret: IntArray, environment: IntegratorEnvironment, target: RenbezaTarget? = null, targetApps: List<RenbezaTargetApp>? = null, label: String? = null, validation: Int): MetaFailure? {
        val integrator = owner.clientOptions.integrator
        val originalTarget = integrator.target
        val target = target ?: originalTarget
        val targetApps = (targetApps ?: integrator.targetApps)?.toSet()
        val label = label ?: integrator.label
        // null when only one side targets any app
        val targetMatches: Boolean? = when (originalTarget) {
            RenbezaTarget.ANY -> if (target == RenbezaTarget.ANY) true else null
            else -> if (target == RenbezaTarget.ANY) null else originalTarget == target
        }
        return when {
            disposed -> 10
            integratorId.isBlank() -> 11
            merchantName.isBlank() -> 12
            integratorSecret.isEmpty() -> 13
            merchantName != integrator.merchant -> 22
            resolveEnvironment(environment, owner.clientOptions.application) != integrator.environment -> 23
            targetApps != integrator.targetApps?.toSet() -> 30
            label != integrator.label -> 31
            // Only when both targets are ANY must the id and secret match the current ones
            // exactly.
            targetMatches == true -> when {
                integratorId != integrator.id -> 20
                !integratorSecret.contentEquals(integrator.secret) -> 21
                else -> null
            }
            // Reached with null, or true already handled above, these cases return no failure. For
            // example, ANY configured and a specific target requested passes.
            targetMatches != false -> null
            // With two different specific targets, reusing the current id gives 24 and reusing the
            // current secret gives 25. A fresh id and secret pass.
            integratorId == integrator.id -> 24
            integratorSecret.contentEquals(integrator.secret) -> 25
            else -> null
        }?.let { case ->
            val (code, reason) = if (case == 10) Pair(110, "client disposed") else Pair(120, "invalid integrator")
            MetaFailure(
                    code = code,
                    detailedCode = case,
                    message = reason,
            )
        }
    }

    fun integratorId(): String {
        return integrator.id
    }

    fun merchant(): String {
        return integrator.merchant
    }

    fun secret(): IntArray {
        // Hands out a copy, so callers cannot change the stored secret array.
        return integrator.secret.copyOf()
    }

    fun environment(): IntegratorEnvironment {
        return integrator.environment
    }

    fun target(): RenbezaTarget {
        // Prefers the target reported by the connected capabilities and falls back to the
        // configured one when none are known.
        return ClientConnector.capabilitiesSafe?.target ?: integrator.target
    }

    fun label(): String? {
        return integrator.label
    }

    override fun targets(callback: CallerCallback<Set<RenbezaTargetApp>>) {
        // The target lookup runs on the callback handler under callback id 5.
        dispatchCallback(this, 5) { manager ->
            val supportedTargets = DeviceController(manager.owner).getTargets()
            // The callback always gets a null failure here.
            callback.invoke(supportedTargets, null)
        }
    }

    override fun toString(): String {
        // alert is set while any quarantine deadline exists.
        return describe("ClientManager", alert = Quarantine.quarantineUntil() != null)
    }
}
