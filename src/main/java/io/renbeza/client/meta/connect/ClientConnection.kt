package io.renbeza.client.meta.connect

import android.content.ComponentName
import android.os.IBinder
import android.os.Messenger
import io.renbeza.client.ClientStickiness
import io.renbeza.client.FailureException
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.Tier
import io.renbeza.client.meta.codec.BundleKeys.Meta
import io.renbeza.client.meta.codec.Defaults
import io.renbeza.client.meta.connection.AppContext
import io.renbeza.client.meta.connection.BoundService
import io.renbeza.client.meta.dispatch.ClientCapabilities
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.message.MessageFactories
import io.renbeza.client.meta.process.ServerClock
import io.renbeza.client.meta.process.describe
import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.meta.protocol.MessageFactory
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.RemoteBridge
import io.renbeza.client.meta.protocol.RequestPolicy
import io.renbeza.client.meta.protocol.SequenceNumber
import io.renbeza.client.meta.protocol.TypedKey
import io.renbeza.client.Failures

/** The protocols this client speaks, oldest first; the newest is offered first. */
internal val clientProtocols = setOf(version1, version2, version3, version4, version5, version6, version7, version8, version9, version10)

internal fun readyStates() = setOf(ClientConnection.Status.READY)

/** Whether this connection exists and is in one of [states]. */
internal fun ClientConnection?.inState(states: Set<ClientConnection.Status>) = this != null && status in states

/**
 * A session with the bound payment app: sends messages to the peer's Messenger through a
 * [RemoteBridge], which also receives the peer's replies and requests.
 */
class ClientConnection(
        val connector: ClientConnector,
        private val messageFactory: MessageBuilder.Factory<*>,
        val target: RenbezaTargetApp,
        override val component: ComponentName,
        override val binder: IBinder) : BoundService {

    enum class Status {
        CONNECTING, READY, STOPPING, CLOSED;

        fun isReady() = this == READY
    }

    override val name: String = "${connector.name}:${component.packageName}"

    private val remote = Messenger(binder)

    private val policy = object : RequestPolicy {
        override val application = connector.getClient().clientOptions.application
        override val log: Logger = connector.getClient().currentLog()
        override val protocol: ProtocolVersion = clientProtocols.last()
    }

    /** Creates the messages of the negotiated protocol. */
    val negotiator: MessageFactory = MessageFactories.create(name = name, options = policy, protocols = clientProtocols)

    val bridge = RemoteBridge(negotiator) { bridge, message, exception ->
        ClientConnector.findReceiver(message)?.invoke(bridge, message, exception)
    }

    @Volatile var status = Status.CONNECTING
        private set

    @Volatile var capabilities: ClientCapabilities? = null
        private set

    @Volatile var serverClock: ServerClock? = null
        private set

    var stickiness: ClientStickiness = ClientStickiness.NONE
        private set

    private var failure: MetaFailure? = null

    val protocolVersion: ProtocolVersion
        get() = negotiator.protocol

    /** The session id the peer gave in its negotiation reply. */
    val connectorName: String?
        get() = connector.pendingReason

    val isDisposing: Boolean
        get() = status == Status.STOPPING || status == Status.CLOSED

    val isStopping: Boolean
        get() = isDisposing

    override val connected: Boolean
        get() = status != Status.CLOSED && binder.isBinderAlive

    override val disposed: Boolean
        get() = status == Status.CLOSED

    fun identity(): String = connector.getClient().clientOptions.integrator.id

    fun createMessage(id: MessageId): MessageBuilder<*> = messageFactory.newBuilder(id, protocolVersion)

    fun send(message: MessageBuilder<*>): SequenceNumber? = bridge.sendMessage(message.buildMessage(this), remote)

    fun send(build: (ClientConnection) -> MessageBuilder<*>): SequenceNumber? = send(build(this))

    fun sendWithTimeout(message: MessageBuilder<*>, timeout: Long, reply: (RemoteBridge, Message2?, Exception?) -> Unit): SequenceNumber? =
            bridge.sendWithTimeout(message.buildMessage(this), remote, timeout) { b, m, e -> reply(b ?: bridge, m, e) }

    fun request(message: MessageBuilder<*>, timeout: Long?, reply: (RemoteBridge, Message2?, Exception?) -> Unit) =
            sendWithTimeout(message, timeout ?: policy.timeout, reply)

    /** Sends [message] and reports whether the peer acknowledged it (true), refused it (false) or failed (null). */
    fun post(message: MessageBuilder<*>, timeout: Long, callback: (Boolean?, Exception?) -> Unit): SequenceNumber? =
            sendWithTimeout(message, timeout) { _, reply, error ->
                callback(reply?.let { it.getBundle(Defaults.failureKey()) == null }, error)
            }

    /** Sends [message] and hands the value the reply carries under [key] to [callback]. */
    fun <T> sendMessage(message: MessageBuilder<*>, key: TypedKey<T>, timeout: Long = policy.timeout, callback: (Any?, FailureException?) -> Unit): SequenceNumber? =
            sendWithTimeout(message, timeout) { _, reply, error ->
                callback(reply?.getExtra(Defaults.payloadKey(), key), error?.let { it as? FailureException ?: MetaFailure.FACTORY.createFromReason<MetaFailure>(it).asFailureException() })
            }

    fun schedule(delay: Long = 0L, tag: String? = null, task: () -> Unit): Runnable? =
            bridge.postDelayed(delay, tag, task)

    /**
     * Takes over the negotiated [protocol] and reads the session the peer sent with [response]:
     * its app, capabilities and clock. Returns the failure when the session cannot be read.
     */
    fun connectWith(protocol: ProtocolVersion, response: Message2, stickiness: ClientStickiness, sticky: Boolean): MetaFailure? {
        negotiator.protocol = protocol
        val header = response.getBundle(Defaults.headerKey())
        val client = connector.getClient()
        val codec = headerMarshaller(client)
        val app = codec.parseConnectedApp(header?.getPersistableBundle(Meta.APP.key), protocol, component.packageName, target)
                ?: return MetaFailure(code = Failures.RENBEZA_CANNOT_CONNECT, detailedCode = 67, tier = Tier.REMOTE, message = "no app info")
        val session = codec.parseSession(response.getBundle(Defaults.payloadKey()), connectorName ?: name, app, !sticky, protocol)
                ?: return MetaFailure(code = Failures.RENBEZA_CANNOT_CONNECT, detailedCode = 68, tier = Tier.REMOTE, message = "no session")
        codec.parseInfo(header?.getPersistableBundle(Meta.TIME.key), protocol)?.let { serverClock = ServerClock(it.id, it.timestamp) }
        this.stickiness = stickiness
        capabilities = session
        status = Status.READY
        return null
    }

    /** The failure this connection was closed with, if any; [stop] also stops it. */
    fun stopWithFailure(stop: Boolean): MetaFailure? {
        if (stop && failure != null && status != Status.CLOSED) status = Status.STOPPING
        return failure
    }

    /** Null while the peer's binder answers, else why it does not. */
    fun checkAliveness(): MetaFailure? =
            if (connected && isBinderPingable()) null else MetaFailure(code = Failures.RENBEZA_CONNECTION_ERROR, detailedCode = 75, tier = Tier.REMOTE, message = "peer not alive")

    fun closeWithFailure(failure: FailureException) {
        this.failure = failure.failure as? MetaFailure
        status = Status.CLOSED
        bridge.fail(failure, true)
    }

    fun disposeWithReason(failure: MetaFailure) {
        this.failure = failure
        status = Status.CLOSED
    }

    fun close(code: Int, detailedCode: Int, reason: String, notify: Boolean) {
        val failure = MetaFailure(code = code, detailedCode = detailedCode, tier = Tier.LOCAL, message = reason)
        if (notify && connected) send(RequestBuilder(failure))
        disposeWithReason(failure)
        connector.connector.unbindWithReason(reason)
    }

    fun disconnect(reason: String) {
        connector.disconnect(reason)
        status = Status.CLOSED
    }

    override fun toString(): String = describe("ClientConnection", component.packageName, status, protocolVersion, alert = status != Status.READY)
}
