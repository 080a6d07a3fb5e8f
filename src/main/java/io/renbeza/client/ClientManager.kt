package io.renbeza.client

import android.app.Activity
import java.util.concurrent.TimeUnit
import java.util.function.Consumer

/**
 * An object responsible for managing a [Client] instance.
 *
 * It also provides [withOptions] to create a new [Client] instance derived from the given
 * [ClientOptions].
 *
 * @see Client
 * @see Requests
 */
interface ClientManager : LogProvider, Requests {

    /**
     * The currently resolved [Descriptor] that this [ClientManager] will use to connect.
     */
    val descriptor: Descriptor?

    /**
     * Retrieves the available [RenbezaTargetApp]s via the given [callback].
     */
    fun targets(callback: CallerCallback<Set<RenbezaTargetApp>>)

    /**
     * Returns the currently managed [Client] instance.
     */
    val client: Client

    /**
     * True if the managed [Client] is connected.
     */
    val connected: Boolean

    /**
     * True if this [ClientManager] is resumed.
     */
    val resumed: Boolean

    /**
     * True if the app must remain in the background.
     */
    val mustRemainInBackground: Boolean

    /**
     * The currently resumed [Activity], if any.
     */
    val resumedActivity: Activity?

    /**
     * Returns the time until when reconnects should be prevented, if any.
     */
    val quarantinedUntil: Long?

    /**
     * Returns the number of elapsed [TimeUnit] since the last update.
     */
    fun sinceLastUpdate(unit: TimeUnit = TimeUnit.MILLISECONDS): Long?

    /**
     * @see [Requests.processing]
     */
    override val processing: Boolean

    /**
     * The [Capabilities] of the currently connected terminal, if any.
     */
    val capabilities: Capabilities?

    /**
     * The [Capabilities.authenticated].
     */
    @Deprecated("As of 1.5.4, use readiness?.authenticated == true", ReplaceWith("readiness?.authenticated == true"))
    val authenticated: Boolean?

    /**
     * The [Capabilities.configured].
     */
    @Deprecated("As of 1.5.4, use readiness?.configured == true", ReplaceWith("readiness?.configured == true"))
    val configured: Boolean?

    /**
     * Returns the current dispatching callback identifier, if any.
     */
    val dispatchingCallback: Int?

    /**
     * Returns the remote time skew, if available.
     */
    fun timeSkew(unit: TimeUnit = TimeUnit.MILLISECONDS): Long?

    /**
     * Returns the configured min SDK version.
     */
    val minSdkVersion: String?

    /**
     * Connects the managed [Client], reporting the resulting [Capabilities] or [Failure] to the
     * optional [callback].
     */
    fun connect(callback: CallerCallback<Capabilities>? = null)

    /**
     * Both deprecated overloads end up in connect(CallerCallback). The Consumer variant goes
     * through the function-type variant below, so a change there affects both.
     */
    @Deprecated("As of 1.5.1, use ClientManager.connect(CallerCallback)", ReplaceWith("connect { capabilities, failure -> }"))
    fun connect(callback: Consumer<Failure?>) {
        // The explicit Failure? type makes this one-parameter lambda resolve to the (Failure?) ->
        // Unit overload, not to the CallerCallback one. Without the type the call could be
        // ambiguous or bind to a different overload.
        connect { failure: Failure? -> callback.accept(failure) }
    }

    @Deprecated("As of 1.5.1, use ClientManager.connect(CallerCallback)", ReplaceWith("connect { capabilities, failure -> }"))
    fun connect(callback: (Failure?) -> Unit) {
        // The two-parameter lambda selects connect(CallerCallback). The reported Capabilities are
        // dropped, so callers of this overload see only the failure value.
        connect { _, failure -> callback(failure) }
    }

    /**
     * Creates a new instance of [Client] with the given [ClientOptions], or returns this one when
     * they change nothing.
     */
    fun withOptions(options: ClientOptions): Client

    /**
     * Disconnects the [Client] with the given [reason] string.
     */
    fun disconnect(reason: String?)

    /**
     * Disposes this [ClientManager] and returns the pending requests.
     */
    fun dispose(): List<Request>

    /**
     * Returns true if this [ClientManager] has been [dispose]d.
     */
    val disposed: Boolean

}
