/*
 * Concrete handler that always declares format 1 and builds every Message2 as a ClientMessage.
 * Requests take a fresh sequence number from the inherited counter, replies reuse the original id
 * and sequence with the reply flag set, and parsed messages reach newExchange through newMessage.
 * Each path recomputes the status with checkStatus and looks up per-id options from the policy,
 * falling back to a default built once per handler.
 */
package io.renbeza.client.meta.message

import android.os.Messenger
import android.os.PersistableBundle
import io.renbeza.client.meta.codec.MessageSpecContainer
import io.renbeza.client.meta.codec.MessageSpecVariant
import io.renbeza.client.meta.protocol.BundleCollection
import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.ModuleRegistry
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.MessageOptions
import io.renbeza.client.meta.protocol.RequestPolicy
import io.renbeza.client.meta.protocol.SequenceNumber
import io.renbeza.client.meta.protocol.TypedKey

class DefaultMessageHandler(
    version: Int = 1,
    name: String,
    options: RequestPolicy,
    protocols: Set<ProtocolVersion>? = null
) : AbstractMessageHandler(1, version, name, options, protocols) {
    /**
     * Used when the policy has no options for an id; its verbose flag copies the policy's retry
     * setting.
     */
    private val defaultPolicy = MessageOptions(verbose = options.isRetryEnabled)
    fun policyFor(messageId: MessageId) = options.optionsFor(messageId) ?: defaultPolicy

    /**
     * Every format of 1 or more maps to the same bundle collection; with format 0 or below there
     * is no schema, so parse sets bit 2 and toMessage throws.
     */
    override fun schemaFor(protocol: ProtocolVersion): BundleCollection? = when {
        protocol.format >= 1 -> MessageSpecVariant
        else -> null
    }

    override fun specFor(protocol: ProtocolVersion): ModuleRegistry? = when {
        protocol.version >= 1 -> MessageSpecContainer
        else -> null
    }

    override fun describe() = StringBuilder("$this")
        .append("\n - ").append(MessageSpecVariant.firstKey).append(" = ").append(MessageSpecContainer.getValues(MessageSpecVariant.firstKey))
        .append("\n - ").append(MessageSpecVariant.secondKey).append(" = ").append(MessageSpecContainer.getValues(MessageSpecVariant.secondKey))
        .append("\n - ").append(MessageSpecVariant.thirdKey).append(" = ").append(MessageSpecContainer.getValues(MessageSpecVariant.thirdKey))
        .toString()

    /**
     * Parsed messages arrive here with their status already set, and checkStatus ORs in the same
     * bits again, which leaves them unchanged. A message with a remote Messenger is named remote
     * instead of the handler name.
     */
    open fun newExchange(
        id: MessageId,
        protocol: ProtocolVersion,
        sequence: SequenceNumber,
        statusCode: Int,
        data: Map<TypedKey<PersistableBundle>, PersistableBundle>?,
        remote: Messenger?,
        tag: String?,
    ): Message2 = ClientMessage(
        statusCode = checkStatus(protocol, data, statusCode),
        protocol = protocol,
        name = if (remote == null) name else "remote",
        tag = tag.orEmpty(),
        id = id,
        sequence = sequence,
        option = policyFor(id),
        data = data.orEmpty(),
        remote = remote
    )

    /**
     * Each call advances the shared counter, e.g. the third request from this handler gets
     * sequence 3 with reply false.
     */
    open fun newRequest(
        id: MessageId,
        data: Map<TypedKey<PersistableBundle>, PersistableBundle>?,
        protocol: ProtocolVersion,
        tag: String?
    ): Message2 = checkStatus(protocol, data).let { status ->
        ClientMessage(
            statusCode = status,
            protocol = protocol,
            name = name,
            tag = tag.orEmpty(),
            id = id,
            sequence = SequenceNumber(sequenceCounter.incrementAndGet(), false),
            option = policyFor(id),
            data = data.orEmpty(),
            remote = null
        )
    }

    /**
     * Keeps the request's id and sequence but sets reply to true, so the peer can pair the reply
     * with its request; options are looked up by that id.
     */
    open fun newReply(
        message: Message2,
        reply: Map<TypedKey<PersistableBundle>, PersistableBundle>?,
        protocol: ProtocolVersion,
        tag: String?
    ): Message2 = checkStatus(protocol, reply).let { status ->
        ClientMessage(
            statusCode = status,
            protocol = protocol,
            name = name,
            tag = tag.orEmpty(),
            id = message.id,
            sequence = message.sequence.copy(reply = true),
            option = policyFor(message.id),
            data = reply.orEmpty(),
            remote = null
        )
    }

    override fun reply(
        message: Message2,
        map: Map<TypedKey<PersistableBundle>, PersistableBundle>?,
        protocol: ProtocolVersion,
        tag: String?
    ) = newReply(message, map, protocol, tag)

    override fun request(
        id: MessageId,
        map: Map<TypedKey<PersistableBundle>, PersistableBundle>?,
        protocol: ProtocolVersion,
        tag: String?
    ) = newRequest(id, map, protocol, tag)

    /**
     * Sends parsed messages into newExchange, so a subclass overriding newExchange also changes
     * how incoming messages are built.
     */
    override fun newMessage(
        id: MessageId,
        protocol: ProtocolVersion,
        sequence: SequenceNumber,
        statusCode: Int,
        data: Map<TypedKey<PersistableBundle>, PersistableBundle>?,
        remote: Messenger?,
        tag: String?,
    ) = newExchange(id, protocol, sequence, statusCode, data, remote = remote, tag = tag)

}
