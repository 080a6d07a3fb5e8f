package io.renbeza.client.meta.connect

import android.os.PersistableBundle
import io.renbeza.client.Action
import io.renbeza.client.meta.codec.Defaults
import io.renbeza.client.meta.codec.MessageKindCode
import io.renbeza.client.meta.codec.MessageState
import io.renbeza.client.meta.codec.Keys.BundleKeys2
import io.renbeza.client.meta.dispatch.ActionState
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.dispatch.RequestOptionsImpl
import io.renbeza.client.meta.dispatch.RenbezaClient
import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.meta.protocol.MessageContent
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.TypedKey
import io.renbeza.client.meta.protocol.putValue
import io.renbeza.client.meta.protocol.toChunkMap
import io.renbeza.client.Failures

class MessageBuilder<A : Action<*>>(
    private val headerMarshaller: MetaBundleCodec,
    private val failureMarshaller: FailureBundler,
    private val marshaller: MessageMarshaller<A>?,
    private val messageId: MessageId,
    override val protocol: ProtocolVersion,
) : MessageContent {

    private var built = false

    private var request: RequestImpl? = null
    private var sessionId: String? = null
    private var options: RequestOptionsImpl? = null
    private var info: ActionState<A>? = null
    var data: Any? = null
    var failure: MetaFailure? = null
    private var posData: PersistableBundle? = null

    /**
     * The message that this builder was created from, if any.
     */
    private var message: Message2? = null

    private var requestId: PendingMessage? = null

    private fun buildEntries(sessionId: String?): MutableMap<TypedKey<PersistableBundle>, PersistableBundle> {
        synchronized(this) {
            // A builder yields entries only once. A second call, from build() or buildMessage(),
            // raises failure 310.
            if (built) MetaFailure(code = Failures.INVALID_USAGE, message = "already built").raiseFailureException(request)
            // A null session id keeps any id set earlier through setSessionId.
            sessionId?.also { this.sessionId = sessionId }
            // This is set before any marshalling runs, so a builder whose marshalling throws still
            // cannot be built again.
            built = true

            // The request type comes from this builder's content. Any failure makes it FAILED,
            // whatever the message id.
            val header: PersistableBundle? = headerMarshaller.buildRequestBundle(this.sessionId, getRequestId(), request, options, resolveRequestType(messageId), protocol)
            val failure: PersistableBundle? = failureMarshaller.toBundle(this.failure, protocol)
            val pairs = arrayOf(
                Defaults.headerKey() to header,
                Defaults.failureKey() to failure,
                Defaults.posDataKey() to posData,
            )
            val payloadMap = toChunkMap(*pairs)
            val info = this.info
            // With info set, the payload comes only from the marshaller. If there is no
            // marshaller, there is no payload and data is not used. Without info, a bundle is used
            // as is and any other value is wrapped under BundleKeys2.VALUE.
            val payload: PersistableBundle? = if (info != null) {
                this.marshaller?.toPayload(messageId, getRequestId(), info, data, protocol)
            } else {
                data?.let { data -> data as? PersistableBundle ?: PersistableBundle().also { b -> b.putValue(BundleKeys2.VALUE, data) } }
            }

            // The payload key is present only when some payload was produced.
            payload?.run { payloadMap[Defaults.payloadKey()] = payload }
            return payloadMap
        }
    }

    fun buildMessage(connection: ClientConnection): Message2 {
        // Build all intermediate entries.
        val entries = buildEntries(connection.connectorName)

        // Attempt to reuse the specified message.
        message?.let { message ->
            val reuseMessage = connection.negotiator.reply(message, entries, protocol, null)
            // If the negotiator returns null for the original message, a fresh message is built
            // from the same entries.
            if (reuseMessage != null) return reuseMessage
        }

        // Construct a fresh new message.
        return connection.negotiator.request(messageId, entries, protocol, null)

    }

    /** Returns the current request identifier, if any. */
    fun getRequestId() =
        requestId ?: request?.options?.requestKey ?: options?.requestKey

    /**
     * Specify the original request being made by this builder.
     *
     * @param request the encapsulating request.
     */
    @Suppress("UNCHECKED_CAST")
    fun withRequest(request: RequestImpl): MessageBuilder<A> {
        this.request = request
        // The cast is unchecked, so a mismatched action type only fails later, when the marshaller
        // uses the info.
        this.info = request.info as ActionState<A>
        val options = request.options
        withOptions(options)
        // This replaces any posData given earlier, so withPosData must come after withRequest to
        // override it.
        this.posData = options.posData
        return this
    }

    /**
     * Calculate the request type based on the active content of this builder.
     *
     * @return the request type described by this builders content.
     */
    fun resolveRequestType(messageId: MessageId? = null): MessageState = when {
        failure != null -> MessageState.FAILED
        messageId?.identifier == MessageKindCode.ACK.identifier -> MessageState.ACK
        messageId?.identifier == MessageKindCode.ALT_ACK.identifier -> MessageState.ACK
        else -> MessageState.SUCCEEDED
    }

    /**
     * An optional additional set of data intended for the PoI.
     */
    fun withPosData(posData: PersistableBundle?) : MessageBuilder<A> {
        this.posData = posData
        return this
    }

    /**
     * Specify the details (request) that is to be encapsulated.
     */
    fun withInfo(info: ActionState<A>, data: Any? = null) : MessageBuilder<A> {
        this.info = info
        // Null data keeps previously set data. Only withData(null) clears it.
        data?.also { this.data = data }
        return this
    }

    /**
     * Specify the payload that is to be encapsulated.
     */
    fun withData(data: Any?) : MessageBuilder<A> {
        this.data = data
        return this
    }

    /**
     * Specify the failure that is to be encapsulated.
     */
    fun withFailure(failure: MetaFailure?) : MessageBuilder<A> {
        this.failure = failure
        return this
    }

    /**
     * Specify the optional request options that were defined by the requester.
     */
    fun withOptions(options: RequestOptionsImpl?) : MessageBuilder<A> {
        this.options = options?.lock(1, true)
        return this
    }

    fun getMessage() = message

    fun getRequest() = request

    fun setRequest(request: RequestImpl) {
        this.request = request
    }

    fun setSessionId(sessionId: String?) : MessageBuilder<A> {
        // Null leaves the current session id unchanged.
        sessionId?.also { this.sessionId = sessionId }
        return this
    }

    /**
     * This passes no session id, so the header uses the one from setSessionId, if any.
     */
    override fun build() = buildEntries(null)

    /**
     * A factory class used to specialize [MessageBuilder] creation for a particular type of [Action].
     */
    class Factory<A : Action<*>>(
        private val headerMarshaller: MetaBundleCodec,
        private val failureMarshaller: FailureBundler,
        private val marshaller: MessageMarshaller<A>? = null,
    ) {

        /**
         * No payload marshaller is set here, so builders with info set produce no payload entry.
         */
        constructor(client: RenbezaClient) : this(headerMarshaller(client), failureMarshaller(client))

        constructor(marshaller: MessageMarshaller<A>) :
            this(marshaller, marshaller, marshaller)

        /**
         * Create a builder from the specified [message], assigning its request identifier if applicable.
         */
        fun fromMessage(message: Message2) =
            MessageBuilder(headerMarshaller, failureMarshaller, marshaller, message.id, message.protocol).apply {
                // This id takes precedence over the request's id and the options' requestKey in
                // getRequestId.
                requestId = message.requestId
                this.message = message
            }

        /**
         * Create a new builder instance that produces messages flagged as the specified [messageId] assigned the specified [protocol].
         */
        fun newBuilder(messageId: MessageId, protocol: ProtocolVersion) = MessageBuilder(
            headerMarshaller = headerMarshaller,
            failureMarshaller = failureMarshaller,
            marshaller = marshaller,
            messageId = messageId,
            protocol = protocol,
        )

        fun getFailureMarshaller() = failureMarshaller

        fun getHeaderMarshaller() = headerMarshaller

    }

}
