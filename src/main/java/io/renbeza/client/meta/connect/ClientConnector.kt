/*
 * Keeps one process-wide binding to a remote service and hands ready ClientConnection objects to
 * callers. Callers go through connectOnceWithQuarantine, which answers from the active connection
 * or queues the callback, and only the first queued caller starts a bind through reconnect.
 * ServiceConnector then calls back into onServiceConnected or createConnectionFailure.
 * createFailure, createFailureFor and createFailureFrom turn errors into MetaFailure-backed
 * FailureException values; they also tell the peer, close or unbind, and reset pendingReason. The
 * companion holds the single instance and the integer-keyed receivers, with one lock guarding
 * both.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.meta.dispatch.asThrowable
import io.renbeza.client.meta.dispatch.checkAndSetFlag
import io.renbeza.client.meta.dispatch.isLocalFailure
import io.renbeza.client.meta.dispatch.resolveOrigin
import io.renbeza.client.meta.dispatch.toSerializable
import io.renbeza.client.hasFailureCode
import android.content.ComponentName
import android.os.IBinder
import android.os.PersistableBundle
import io.renbeza.client.CallerCallback
import io.renbeza.client.Capabilities
import io.renbeza.client.ClientStickiness
import io.renbeza.client.Failure
import io.renbeza.client.FailureException
import io.renbeza.client.RenbezaTarget
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.Tier
import io.renbeza.client.Action
import io.renbeza.client.meta.codec.Defaults
import io.renbeza.client.meta.codec.Keys.Protocol
import io.renbeza.client.meta.connection.ConnectionState
import io.renbeza.client.meta.process.ServerClock
import io.renbeza.client.meta.connection.ServiceCallback
import io.renbeza.client.meta.connection.ServiceConnector
import io.renbeza.client.meta.dispatch.ClientCapabilities
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.Quarantine
import io.renbeza.client.meta.dispatch.RenbezaClient
import io.renbeza.client.meta.format.TaggedLogger
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.process.Named
import io.renbeza.client.meta.process.describe
import io.renbeza.client.meta.protocol.RemoteBridge
import io.renbeza.client.meta.protocol.SequenceNumber
import io.renbeza.client.meta.protocol.putStickiness
import io.renbeza.client.meta.protocol.putValue
import java.util.LinkedList
import io.renbeza.client.Failures

/**
 * Only getOrCreate calls the constructor, so a process holds at most one instance at a time.
 * Whoever creates it first fixes its client and message factory.
 */
class ClientConnector private constructor(
        private val client: RenbezaClient,
        private val messageFactory: MessageBuilder.Factory<*>) : ServiceCallback<ClientConnection>, Named {

    private val connectorName = "client"

    /**
     * Resolves the candidate services to bind and, for each package name, the target app attached
     * to a new connection.
     */
    private val targetResolver: TargetAppResolver

    private val dispatcher: TaggedLogger

    internal val connector: ServiceConnector<ClientConnection>

    /**
     * Holds callbacks waiting for a bind that is already in progress. The list is guarded by
     * synchronizing on itself, and only the caller that makes its size 1 starts the bind.
     */
    internal val pendingCallbacks = LinkedList<(ClientConnection?, Exception?) -> Unit>()

    /**
     * Must be non-null for isActive to be true. Every failure and disconnect path here sets it
     * back to null, so activeConnection returns null afterwards.
     */
    internal var pendingReason: String? = null

    init {

        // targetResolver must be assigned before its services are read below, because the
        // connector is created from them.
        this.targetResolver = TargetAppResolver(client)
        this.dispatcher = client.currentLog()

        val options = targetResolver.services
        // Passes this object as the ServiceCallback, so binding results come back through
        // onServiceConnected and createConnectionFailure.
        this.connector = ServiceConnector.factory.createFromResolver(options, this, 15000L)
    }

    /**
     * Read from the client on every access, so it follows whatever statLog the client currently
     * exposes.
     */
    internal val eventSink: TaggedLogger
        get() = client.statLog

    /**
     * If the quarantine's attempt already yields capabilities, they are returned at once with the
     * quarantine's failure and no bind starts. Otherwise a mode 1 connect runs: it reports a
     * failure of the active connection but skips the quarantine check.
     */
    fun requestCapabilities(callback: CallerCallback<Capabilities>) {
        val quarantine = Quarantine
        val failure = quarantine.attemptFor(320)

        if (failure?.resolveCapabilities() != null) {
            callback.invoke(failure.resolveCapabilities(), failure.failure)
            return
        }

        connectOnceWithQuarantine(1, ConnectCallback(failure, callback, this))
    }

    /**
     * Called from onServiceConnected; the target app is looked up by the bound component's package
     * name.
     */
    fun createConnection(connector: ServiceConnector<ClientConnection>,
                         remoteName: ComponentName,
                         service: IBinder): ClientConnection {

        val target: RenbezaTargetApp = targetResolver.appFor(remoteName.packageName)
        return ClientConnection(this, messageFactory, target, remoteName, service)
    }

    internal val currentCapabilities: ClientCapabilities?
        get() = activeConnection?.capabilities


    /**
     * Every origin other than LOCAL becomes REMOTE in the failure's tier. The original origin
     * still goes to createFailureFrom, where LOCAL decides whether the peer is told.
     */
    internal fun createFailure(code: Int, reason: String?, detailedCode: Int = 0,
                               origin: Tier, busy: Boolean = false, cause: Throwable? = null): FailureException {

        val tier = if (origin == Tier.LOCAL) Tier.LOCAL else Tier.REMOTE

        val meta = MetaFailure(code = code, detailedCode = detailedCode, tier = tier,
                message = reason, cause = cause)

        val failure = meta.asFailureException(null)
        return createFailureFrom(failure, origin, busy)
    }

    /**
     * Capabilities and reason are wrapped in a ConnectNotifier and dispatched through the client
     * manager with the client's handler.
     */
    internal fun postCapabilities(capabilities: ClientCapabilities?, reason: Any? = null) {
        client.clientManager().dispatchCallback(
                client.options.clientHandler, 20,
                ConnectNotifier(client, capabilities, reason))
    }

    /**
     * Reuses an existing FailureException with its MetaFailure and wraps any other exception
     * first. The connection is closed with the failure when it is already disposing, when busy is
     * set or when the failure is local. Otherwise the connector unbinds with the failure's message
     * and the connection is disposed with it.
     */
    internal fun createFailureFrom(exception: Exception,
                                   origin: Tier,
                                   busy: Boolean = false): FailureException {

        val failure: MetaFailure
        val exceptionValue: FailureException

        if (exception is FailureException) {
            failure = exception.failure as MetaFailure
            exceptionValue = exception
        }
        else {
            failure = MetaFailure.FACTORY.createFromReason<MetaFailure>(exception)
            exceptionValue = failure.asFailureException()
        }

        val fatal = failure.isLocalFailure()
        val connection = connector.getConnection()

        // Elvis binds tighter than ||, so this reads (isDisposing or false) || busy || fatal; a
        // missing connection alone never forces close.
        val close = connection?.isDisposing ?: false || busy || fatal

        // The peer is told only about failures that are fatal or raised locally, and only when a
        // connection exists to carry the message.
        if (fatal || origin == Tier.LOCAL) {

            if (connection != null) {

                if (busy && !fatal) {
                    failure.checkAndSetFlag(true)
                }

                connection.send(RequestBuilder(failure))
            }
        }

        if (close) {
            setConnectionFailure(connection, exceptionValue)

            // A failure that came from the remote side closes the connection but does not unbind
            // here.
            if (origin != Tier.REMOTE) {
                connector.unbindWithError(exceptionValue)
            }
        }
        else {
            connector.unbindWithReason(failure.message)
            connection?.disposeWithReason(failure)
        }

        pendingReason = null
        return exceptionValue
    }

    /**
     * The origin comes from the exception's own failure. For a plain exception a MetaFailure is
     * built just to read it, and createFailureFrom wraps the exception again.
     */
    internal fun createFailureFor(exception: Exception, busy: Boolean = false): FailureException {
        val failure: Failure = if (exception is FailureException) exception.failure
            else MetaFailure.FACTORY.createFromReason<MetaFailure>(exception)

        return createFailureFrom(exception, failure.origin, busy)
    }

    /**
     * Returns null without consulting the quarantine when the check is off, or when the attempt
     * holds no failure.
     */
    internal fun quarantineFailure(checkQuarantine: Boolean): FailureException? {
        if (!checkQuarantine) {
            return null
        }

        val quarantine = Quarantine
        val failure = quarantine.attemptFor(310)
        return failure?.failure?.asFailureException()
    }

    internal fun setConnectionFailure(connection: ClientConnection?, failure: FailureException) {
        connection?.closeWithFailure(failure)
        pendingReason = null
    }

    /**
     * The goodbye request is sent before unbinding, while the connection can still carry it. With
     * no active connection, only the unbind runs.
     */
    internal fun disconnect(reason: String = "says goodbye") {
        activeConnection?.send(NamedRequestBuilder(reason))
        connector.unbindWithReason(reason)
        pendingReason = null
    }

    internal fun disconnectWith(code: Int, detailedCode: Int, reason: String) {
        activeConnection?.close(code, detailedCode, reason, true)
        pendingReason = null
    }

    /**
     * Uses mode 0, so ConnectProbe receives the active connection even if that connection reports
     * a failure.
     */
    internal fun sendLogs(logs: List<String>, callback: (Boolean?, Exception?) -> Unit) {
        connectOnceWithQuarantine(0, ConnectProbe(callback, logs))
    }

    // checkQuarantine: 0 = no checks, 1 = check the active connection, 2 = also check the quarantine
    internal fun connectOnceWithQuarantine(
            checkQuarantine: Int,
            callback: (ClientConnection?, Exception?) -> Unit): Boolean {

        // Only mode 2 consults the quarantine; a hit fails the caller before any connection is
        // touched.
        val exception = quarantineFailure(checkQuarantine == 2)
        if (exception != null) {
            callback(null, exception)
            return false
        }

        val checkFailure = checkQuarantine != 0

        val connection = activeConnection

        if (connection != null) {
            // stopWithFailure runs in every mode, but its result fails the caller only when the
            // mode is nonzero. In mode 0 the connection is handed over regardless.
            val failure = connection.stopWithFailure(true)

            if (checkFailure) {
                if (failure != null) {
                    callback(null, failure.asFailureException())
                    return false
                }
            }

            callback(connection, null)
            return true
        }

        val pendingCount: Int
        synchronized(pendingCallbacks) {
            pendingCallbacks.add(callback)
            pendingCount = pendingCallbacks.size
        }

        // A bind is already under way for earlier callers, so this one just waits in the queue and
        // reports true.
        if (pendingCount > 1) {
            return true
        }

        // reconnect receives a FailPendingCallback bound to this connector, not this caller's
        // callback, which stays in pendingCallbacks.
        return reconnect(null, checkFailure, FailPendingCallback(this))
    }

    internal fun connectOnce(
            checkQuarantine: Boolean,
            callback: (ClientConnection?, Exception?) -> Unit) =
            connectOnceWithQuarantine(if (checkQuarantine) 2 else 1, callback)

    /**
     * Returns whether the connector's reconnect state reports that the bind occurred. When an
     * attempt was counted but nothing occurred, the callback gets a failure right away.
     */
    internal fun reconnect(reconnectReason: Any?, checkProduction: Boolean, callback: (ClientConnection?, Exception?) -> Unit): Boolean {
        val reason = reconnectReason.toSerializable()
        val callbackValue = ServiceConnectionCallback(this, checkProduction, callback)

        val status = connector.reconnectAfter(reason, callback = callbackValue)
        val state = status.first
        val attempt = status.second

        if (attempt > 0 && state.isNotOccurred) {
            var failure = reconnectReason as? FailureException

            // A FailureException on the first attempt is passed through unchanged.
            val fatal = failure != null && attempt <= 1

            // Everything else is wrapped as RENBEZA_CANNOT_CONNECT with detailed code 60, unless
            // hasFailureCode(400, 410) holds for it. For example, reason
            // IllegalStateException("x") on attempt 2 leaves failure null, so the message is
            // "cannot bind" rather than "x", and the exception becomes the cause.
            if (!fatal && !failure.hasFailureCode(400, 410)) {
                val message = failure?.message ?: "cannot bind"
                val origin = reconnectReason.resolveOrigin(Tier.LOCAL)
                val meta = MetaFailure(code = Failures.RENBEZA_CANNOT_CONNECT, detailedCode = 60,
                        tier = origin, message = message, cause = reconnectReason.asThrowable())

                failure = meta.asFailureException()
            }

            callback(null, failure)
        }
        return state.isOccurred
    }

    override val name: String
        get() = connectorName

    /**
     * Null unless isActive, even when the connector still holds a connection.
     */
    internal val activeConnection: ClientConnection?
        get() = if (isActive) connector.getConnection() else null

    internal val isActive: Boolean
        get() = pendingReason != null && connector.isConnected()

    fun getClient(): RenbezaClient {
        return client
    }

    internal val dispatch: TaggedLogger
        get() = dispatcher

    /**
     * With no connection, nothing is sent and null is returned. Stickiness is the client's
     * configured value only when checkProduction is set, and NONE otherwise. The reply or timeout
     * goes to NegotiateHandler.
     */
    internal fun sendMessageTo(connection: ClientConnection?,
                               retry: Boolean,
                               checkProduction: Boolean,
                               callback: (ClientConnection?, Exception?) -> Unit): SequenceNumber? {

        val bundle = PersistableBundle()
        val stickiness = if (checkProduction) client.clientOptions.stickiness else ClientStickiness.NONE
        bundle.putStickiness(Protocol.BundleKeys.stickinessKey, stickiness)

        val protocolsKey = Protocol.BundleKeys.protocols
        // each version packed as (format << 16) | version
        val protocolVersions = connection?.negotiator?.getProtocols()
        // For example, version 1.2 becomes (1 << 16) | 2 = 65538; the minor must fit in 16 bits or
        // it overwrites the format.
        val formats = protocolVersions?.map { (it.format shl 16) or it.version }?.toIntArray()
        // formats is null when the connection has no negotiator, and that null is what gets put
        // under the protocols key.
        bundle.putValue(protocolsKey, formats)

        return connection?.sendWithTimeout(
                connection.createMessage(Defaults.connectMessage).withData(bundle),
                20000L,
                NegotiateHandler(retry, this, checkProduction, callback, connection))
    }


    override fun onServiceConnected(connector: ServiceConnector<ClientConnection>, name: ComponentName, binder: IBinder): ClientConnection {
        return createConnection(connector, name, binder)
    }

    /**
     * Picks code and subcode from how far binding got. With no connection and no intents the code
     * is 400, with subcode 74 if still bound, else 72. With intents it is 410, with subcode 72
     * only for an UNUSABLE ConnectionState, else 73. An existing connection gives 490 when
     * pendingReason is set, else 480, both with subcode 75 and REMOTE origin. For example,
     * IOException("timeout") with two intents yields 410/73, and the message is "timeout" followed
     * by the target in parentheses.
     */
    override fun createConnectionFailure(connector: ServiceConnector<ClientConnection>,
                                         remoteName: ComponentName?,
                                         connection: ClientConnection?,
                                         reason: Any?): Exception {

        val code: Int
        val subCode: Int
        val origin: Tier

        if (connection == null) {
            val totalCount = this.connector.getIntentTotal()

            if (totalCount == 0) {
                code = 400
                subCode = if (this.connector.isBound()) 74 else 72
            }
            else {
                val statuses = reason as? ConnectionState

                code = 410
                subCode = if (statuses?.status == ConnectionState.ConnectionStatus.UNUSABLE) 72 else 73
            }

            origin = Tier.LOCAL
        }
        else if (pendingReason != null) {
            code = 490
            subCode = 75
            origin = Tier.REMOTE
        }
        else {
            code = 480
            subCode = 75
            origin = Tier.REMOTE
        }

        var cause: Throwable? = null
        val statusValue: Any?

        if (reason is Exception) {
            cause = reason
            statusValue = reason.message ?: reason
        }
        else {
            statusValue = reason
        }

        val target: RenbezaTarget = client.clientOptions.integrator.target
        val message = "$statusValue ($target)"

        // A disposing connection counts as busy, which makes createFailureFrom close it rather
        // than dispose it.
        val busy = connection != null && connection.isDisposing

        return createFailure(code, message, subCode, origin, busy, cause)
    }

    override fun toString(): String {
        val connected = connector.isConnected()

        val extra: Array<Any?>
        extra = arrayOf(pendingReason, connector.describeState())

        // The description is marked as an alert whenever pendingReason is null or the connector is
        // not connected.
        return describe("ClientConnector", *extra, alert = pendingReason == null || !connected)
    }

    companion object {

        private var instance: ClientConnector? = null

        /**
         * Keyed by the integer each Dispatcher returns from getRetryLimit and looked up by a
         * message's id kind. A second registration under the same key replaces the first.
         */
        private val receivers = HashMap<Int, (RemoteBridge, Message2?, Exception?) -> Unit>()

        private val lock = Any()

        /**
         * The transceiver's client and factory matter only if no instance exists yet.
         */
        internal fun registerReceiver(transceiver: Dispatcher<*>,
                                      receiver: (RemoteBridge, Message2?, Exception?) -> Unit): ClientConnector {

            synchronized(lock) {
                val connector = getOrCreate(transceiver.client, transceiver.getFactory())
                receivers.put(transceiver.getRetryLimit(), receiver)
                return connector
            }
        }

        /**
         * The first call fixes client and factory; later calls return the same instance and ignore
         * both arguments. Without a factory, a MessageBuilder.Factory<Action<*>> for the client is
         * used.
         */
        internal fun getOrCreate(client: RenbezaClient, newMessage: MessageBuilder.Factory<*>? = null): ClientConnector {

            synchronized(lock) {
                var connector = instance
                if (connector == null) {

                    val factory = newMessage ?: MessageBuilder.Factory<Action<*>>(client)

                    connector = ClientConnector(client, factory)
                    instance = connector
                }

                return connector
            }
        }

        /**
         * Only logs, clears the receivers and drops the instance reference. It neither disconnects
         * nor unbinds, and a later getOrCreate builds a fresh connector.
         */
        fun dispose() {

            synchronized(lock) {
                val connector = instance
                val logger: Logger? = connector?.dispatch
                if (logger != null && logger.isLoggable(4)) {
                    val entry = logger.format("Disposing: %s", connector)
                    if (entry is LogEntry) {
                        logger.write(logger.tag, 4, entry)
                    }
                    else if (entry != null) {
                        logger.print(logger.tag, 4, entry)
                    }
                }

                receivers.clear()

                instance = null
            }
        }

        /**
         * Returns false when no instance exists. Otherwise it closes the active connection, if
         * any, with code 490 and detailed code 71, using "caller: reason" as the message.
         */
        internal fun disconnect(caller: String, reason: String): Boolean {

            synchronized(lock) {
                val connector = instance ?: return false

                val dispatch: Logger? = connector.dispatch
                if (dispatch != null && dispatch.isLoggable(4)) {
                    val entry = dispatch.format("Disconnecting: %s -> %s: %s", caller, reason, connector)
                    if (entry is LogEntry) {
                        dispatch.write(dispatch.tag, 4, entry)
                    }
                    else if (entry != null) {
                        dispatch.print(dispatch.tag, 4, entry)
                    }
                }

                connector.disconnectWith(490, 71, "$caller: $reason")
                return true
            }
        }

        /**
         * A null message or id yields no key. A miss is logged at level 5 with the registered
         * receivers, but only when an instance exists.
         */
        internal fun findReceiver(message: Message2?): ((RemoteBridge, Message2?, Exception?) -> Unit)? {
            synchronized(lock) {
                var internal = message?.id?.kind?.let { receivers.get(it) }
                if (internal != null) {
                    return internal
                }

                val connector = instance ?: return null
                connector.dispatch.log(5, "No receiver for: %s -> %s -> %s", message ?: "no message", receivers, connector)
                return null
            }
        }

        /**
         * Null unless hasConnection finds a live connection; both checks run under the same lock
         * that dispose takes.
         */
        internal val capabilitiesSafe: ClientCapabilities?
            get() {
                synchronized(lock) {
                    if (!hasConnection()) {
                        return null
                    }

                    val connector = instance ?: return null
                    return connector.currentCapabilities
                }
            }

        /** The time reference of the Renbeza app's last header, null without a connection. */
        internal val serverClock: ServerClock?
            get() = synchronized(lock) { instance?.activeConnection?.serverClock }

        /**
         * A connection counts only when it is active and checkAliveness returns null.
         */
        internal fun hasConnection(): Boolean {
            synchronized(lock) {
                val connector = instance ?: return false
                val connection = connector.activeConnection ?: return false
                return connection.checkAliveness() == null
            }
        }
    }
}
