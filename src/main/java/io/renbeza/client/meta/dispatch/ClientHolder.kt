/*
 * Keeps at most one shared client, guarded by a lock on this holder object, and decides when
 * callers may open, find or require it. Each lookup passes through isDiscovering, which reads the
 * current callback id and mask from CallbackDispatcher. While a dispatch with id 5 and mask bit 0
 * set is running, the stored client is hidden, or using it raises INVALID_USAGE. startDiscovery
 * creates a client on its own handler thread and asks its manager for target apps.
 * TargetAppsCallback then posts the target selection with id 5 and mask 1, so code inside that
 * selection sees a discovery in progress.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.ClientManager
import io.renbeza.client.close
import io.renbeza.client.label
import io.renbeza.client.outcomeOf
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.Log
import io.renbeza.client.CallerCallback
import io.renbeza.client.Client
import io.renbeza.client.ClientOptions
import io.renbeza.client.Failure
import io.renbeza.client.FailureException
import io.renbeza.client.LogOptions
import io.renbeza.client.Request
import io.renbeza.client.RenbezaOnTargetApps
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.domain.DiscoveryEnvironment
import io.renbeza.client.domain.Integrator
import io.renbeza.client.domain.IntegratorEnvironment
import io.renbeza.client.Failures

internal object ClientHolder {

    @SuppressLint("StaticFieldLeak")
    @JvmField
    var clientInstance : RenbezaClient? = null

    /**
     * An existing client keeps its manager and only takes the new options; a new client is created
     * only when the slot is empty. createClient also locks this object, which the same thread may
     * take again.
     */
    fun openClient(options : ClientOptions) : Client = synchronized(this) {
        clientInstance.checkNotDiscovering()
            ?.clientManager()
            ?.withOptions(options)
            ?: createClient(options)
    }

    fun openClientLazily(options : () -> ClientOptions) : Client = synchronized(this) {
        // The options lambda is invoked only when no client is stored, so building options costs
        // nothing when a client already exists.
        clientInstance.checkNotDiscovering() ?: createClient(options.invoke())
    }

    fun getClientInstance() = clientInstance

    /**
     * Passing fromDiscovery as true skips the discovery check, but an existing client still raises
     * CLIENT_EXISTS. Otherwise the new client takes the slot before its creation is logged.
     */
    fun createClient(options : ClientOptions, fromDiscovery : Boolean = false) : RenbezaClient = synchronized(this) {
        clientInstance.checkNotDiscovering(fromDiscovery)?.also {
            val message = "Client already created: $it"
            it.currentLog().log(Log.ERROR, message)
            MetaFailure(code = Failures.CLIENT_EXISTS, message = message).raiseFailureException()
        }
        RenbezaClient(options).also {
            clientInstance = it
            it.currentLog()?.also { log ->
                if (log.isEnabled(Log.INFO)) {
                    log.log(Log.INFO, "Created Renbeza client: %s -> %s: %s", it, it.clientManager().descriptor, it.clientOptions.integrator)
                }
            }
        }
    }

    /**
     * Returns the receiver unchanged, possibly null, so it can start a safe-call chain; inside a
     * discovery selection it raises INVALID_USAGE with detailed code 128.
     */
    fun RenbezaClient?.checkNotDiscovering(fromDiscovery : Boolean = false) = if (isDiscovering(fromDiscovery)) {
        MetaFailure(code = Failures.INVALID_USAGE, detailedCode = 128, message = "target discovery in progress").raiseFailureException(null)
    } else {
        this
    }

    /**
     * allowDiscovery defaults to true here, so the client is returned even inside a discovery
     * selection, unlike requireClient.
     */
    fun findClient(allowDiscovery : Boolean = true) = synchronized(this) {
        clientInstance.clientIfAllowed(allowDiscovery)
    }

    /**
     * Pending requests are collected under the lock. The identity check means closing an older
     * client leaves a newer stored client in place.
     */
    fun closeClient(client : RenbezaClient, closeables : Int) : List<Request> = synchronized(this) {
        val pendingRequests = client.collectPendingRequests(closeables)
        if (clientInstance === client) {
            clientInstance = null
        }
        pendingRequests
    }

    fun startDiscovery(context : Context, targetApps : Iterable<RenbezaTargetApp>?, label : String?, onTargets : RenbezaOnTargetApps, callback : CallerCallback<Client>) {

        // Examples: with label "a" the id is "discovery:a"; with no label and apps labelled "x" it
        // is "discovery:target-apps:x"; with both null it is "discovery".
        val integratorLabel = label ?: targetApps.label

        val suffix = label?.let { ":$label" } ?: when (targetApps) {
            null -> ""
            else -> ":target-apps" + integratorLabel?.let { ":$integratorLabel" }.orEmpty()
        }

        val environment : IntegratorEnvironment = DiscoveryEnvironment("discovery$suffix", context.getAndroidId())
        val description = environment.description

        val handler = HandlerSupport.newThreadHandler(description, false)
        val handlerResolver : (RenbezaClient?) -> Handler = HandlerResolver(handler)

        // The handler is closed once the caller has been notified.
        val closingCallback = CallerCallback<Client> { client, failure ->
            try {
                callback.invoke(client, failure)
            } finally {
                handler.close()
            }
        }

        // Creation failures become an outcome instead of being thrown, so the caller is always
        // answered through closingCallback.
        val clientOutcome = try {
            outcomeOf(RenbezaClient::class.java, createClient(ClientOptions(
                context,
                Integrator(
                    id = description,
                    secret = intArrayOf(68, 73, 83, 67, 79, 86, 69, 82, 89),
                    environment = environment,
                    targetApps = targetApps?.let { LinkedHashSet(it.toList()) },
                    label = label
                ),
                handler = handler,
                logOptions = LogOptions(Log.INFO)
            )), null)
        } catch (exc : FailureException) {
            outcomeOf(RenbezaClient::class.java, null, exc.failure)
        } catch (exc : Throwable) {
            outcomeOf(RenbezaClient::class.java, null, MetaFailure.FACTORY.createFromReason(exc))
        }
        when {
            clientOutcome.failure != null -> {
                // The failure is posted with mask 0, which isDiscovering treats as no discovery.
                with(CallbackDispatcher) { handlerResolver(clientInstance).postDispatch(5, mask = 0) {
                    clientOutcome.deliverResult(closingCallback) }
                }
            }
            else -> {
                // failure is null on this branch, so the result is read as non-null.
                val clientManager = clientOutcome.resultNonNull.clientManager()
                clientManager.targets(TargetAppsCallback(clientManager, closingCallback, handler, onTargets, context, integratorLabel, handlerResolver))
            }
        }
    }

    /**
     * Receives the target apps found for a discovery client, delivers that outcome, then starts
     * the selection on the discovery handler.
     */
    class TargetAppsCallback(
        private val clientManager : RequestClientManager,
        private val callback : CallerCallback<Client>,
        private val handler : Handler,
        private val onTargets : RenbezaOnTargetApps,
        private val context : Context,
        private val label : String?,
        private val handlerResolver : (RenbezaClient?) -> Handler
    ) : CallerCallback<Set<RenbezaTargetApp>> {

        override fun invoke(targets : Set<RenbezaTargetApp>?, failure : Failure?) {
            val outcome = outcomeOf<Set<RenbezaTargetApp>>(targets, failure)
            // The manager's owner is disposed with code 62 before the outcome reaches the caller.
            clientManager.disposeOwner(62)
            // The selection is posted only when deliverResult returns true; mask 1 makes
            // isDiscovering return true while it runs.
            if (outcome.deliverResult(callback)) {
                with(CallbackDispatcher) { handler.postDispatch(5, mask = 1) {
                    LaunchTargetSelectionActivity.startSelection(onTargets, this@TargetAppsCallback.context, outcome.resultNonNull, label, handlerResolver, callback) }
                }
            }
        }

    }

    /**
     * Uses the default allowDiscovery of false, so inside a discovery selection this raises
     * CLIENT_DOES_NOT_EXIST even when a client is stored.
     */
    fun requireClient() : RenbezaClient {
        synchronized(this) {
            clientInstance.clientIfAllowed()?.also {
                return it
            }
            MetaFailure(code = Failures.CLIENT_DOES_NOT_EXIST, message = "client does not exist").raiseFailureException()
        }
    }

    /**
     * Returns null instead of raising, so callers can fall back quietly.
     */
    fun RenbezaClient?.clientIfAllowed(allowDiscovery : Boolean = false) = when {
        isDiscovering(allowDiscovery) -> null
        else                          -> this
    }

    // A dispatch with id 5 and mask bit 0 set marks a running target selection of a discovery.
    fun isDiscovering(condition : Boolean) = when (val current = CallbackDispatcher.currentCallbackIdAndMask()) {
        // Trace: (5, 3) gives true because 3 and 1 is 1; (5, 2), (5, 0) and (4, 1) give false, as
        // does any pair when condition is true.
        null -> false
        else -> when {
            condition                      -> false
            current.first != 5             -> false
            current.second == 0            -> false
            (current.second and 1) == 1    -> true
            else                           -> false
        }
    }

    /**
     * During a discovery selection this prints "<null>" even when a client is stored.
     */
    override fun toString() = clientInstance.clientIfAllowed()?.toString() ?: "<null>"
}
