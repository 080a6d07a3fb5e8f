package io.renbeza.client

import android.content.Context
import io.renbeza.client.meta.dispatch.ClientHolder
import java.util.concurrent.Callable

/**
 * Facade object for creating and using the [Client]. See [newClient].
 */
object Renbeza {

    /**
     * See [clientOrNull].
     */
    @Deprecated("As of 1.5.5, use clientOrNull", ReplaceWith("clientOrNull()"))
    @JvmStatic
    fun clientIfExists(): Client? {
        return clientOrNull()
    }

    /**
     * Request a client for a discovered Renbeza target app.
     *
     * The discovered targets are presented to the caller via the [RenbezaOnTargetApps] handler.
     *
     * @param context a context
     * @param targetApps the target apps to filter the discovery by
     * @param onTargets a handler which will be presented with available targets
     * @param callback a callback which will yield a client, or some error condition
     */
    @JvmStatic
    fun clientForTarget(context: Context, targetApps: Collection<RenbezaTargetApp>, onTargets: RenbezaOnTargetApps, callback: CallerCallback<Client>) {
        ClientHolder.startDiscovery(context, targetApps, null, onTargets, callback)
    }

    /**
     * As [clientForTarget].
     */
    @JvmStatic
    fun clientForTarget(context: Context, onTargets: RenbezaOnTargetApps, callback: CallerCallback<Client>) {
        // Neither a target app filter nor a label is passed.
        ClientHolder.startDiscovery(context, null, null, onTargets, callback)
    }

    /**
     * As [clientForTarget].
     */
    @JvmStatic
    fun clientForTarget(context: Context, targetApp: RenbezaTargetApp, onTargets: RenbezaOnTargetApps, callback: CallerCallback<Client>) {
        // The single app becomes a one-element list, so it takes the same path as the collection
        // overload.
        clientForTarget(context = context, targetApps = listOf(targetApp), onTargets = onTargets, callback = callback)
    }

    /**
     * As [clientForTarget].
     */
    @JvmStatic
    fun clientForTarget(context: Context, label: String, onTargets: RenbezaOnTargetApps, callback: CallerCallback<Client>) {
        // The label goes in the third argument, and the target app filter stays null.
        ClientHolder.startDiscovery(context, null, label, onTargets, callback)
    }

    /**
     * Creates a new [Client] with the given options.
     */
    @JvmStatic
    fun newClient(options: ClientOptions): Client {
        return ClientHolder.createClient(options)
    }

    /**
     * Returns the existing client.
     */
    @JvmStatic
    fun client(): Client {
        return ClientHolder.requireClient()
    }

    /**
     * Returns the client if it exists, otherwise returns null.
     */
    @JvmStatic
    fun clientOrNull(): Client? {
        return ClientHolder.findClient()
    }

    /**
     * Returns the existing client, or creates one with the lazily provided options.
     */
    @JvmStatic
    fun clientOrNew(options: Callable<ClientOptions>): Client {
        // The Callable is not called here. It runs only when the lambda is invoked, and any
        // exception it throws reaches the caller unchanged.
        return clientOrNew { options.call() }
    }

    /**
     * @see clientOrNew
     */
    fun clientOrNew(options: () -> ClientOptions): Client {
        // This overload has no @JvmStatic, so Java reaches it only through INSTANCE. Java callers
        // use the Callable overload instead.
        return ClientHolder.openClientLazily(options)
    }

    /**
     * Returns the existing client, or creates one with the given options.
     */
    @JvmStatic
    fun clientWithOptionsOrNew(options: ClientOptions): Client {
        return ClientHolder.openClient(options)
    }

    /**
     * Disposes of the current client via its client manager, if any.
     */
    @JvmStatic
    fun disposeClient(): Renbeza {
        // Safe calls let this do nothing when there is no client or it has no client manager. It
        // returns the object either way, so calls can be chained.
        clientOrNull()?.clientManager?.dispose()
        return this
    }

}
