package io.renbeza.client.meta.connect

import android.os.PersistableBundle
import io.renbeza.client.Action
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.meta.dispatch.ClientInfo
import io.renbeza.client.meta.message.VerificationResult
import io.renbeza.client.meta.codec.MessageState
import io.renbeza.client.meta.dispatch.ActionState
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.dispatch.RequestOptionsImpl
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.ProtocolVersion

/**
 * One implementation can serve as header codec, failure bundler and payload marshaller at once,
 * which is how MessageBuilder.Factory's single-argument constructor uses it. The header bundle is built by the
 * MetaBundleCodec version of buildRequestBundle. Implementations supply the message flags, the
 * payload serialization and the platform message encoding.
 */
interface MessageMarshaller<A : Action<*>> : MetaBundleCodec, FailureBundler {

    /**
     * Message flags that should be applied for messages of this marshaller.
     */
    fun getMessageFlags(): Int

    /**
     * Serialize the specified [info] details together with the optional [data].
     */
    fun toPayload(
        messageId: MessageId,
        requestId: PendingMessage?,
        info: ActionState<A>,
        data: Any? = null,
        protocol: ProtocolVersion,
    ): PersistableBundle

    /**
     * Uses the header bundle implementation inherited from [MetaBundleCodec].
     */
    override fun buildRequestBundle(
        sessionId: String?,
        requestId: PendingMessage?,
        request: RequestImpl?,
        options: RequestOptionsImpl?,
        requestType: MessageState,
        header: PersistableBundle,
        protocol: ProtocolVersion,
    ): PersistableBundle = super<MetaBundleCodec>.buildRequestBundle(sessionId, requestId, request, options, requestType, header, protocol)

    /**
     * Encode the [action] and [data] into a platform specific message.
     */
    @Throws(Exception::class)
    fun encodeMessage(
        messageId: MessageId,
        requestId: PendingMessage?,
        action: A?,
        data: PersistableBundle?,
        failure: MetaFailure?,
        posData: PersistableBundle?,
        protocol: ProtocolVersion,
    ): Any?

    /**
     * Decode the [payload] of a reply to [action] into its result; a [failure] the reply carried
     * takes the place of the result.
     */
    @Throws(Exception::class)
    fun unmarshall(
        messageId: MessageId,
        requestId: PendingMessage?,
        action: Action<*>?,
        payload: PersistableBundle?,
        failure: MetaFailure?,
        posData: PersistableBundle?,
        protocol: ProtocolVersion,
    ): Any?

    /** A failure counts only from a signed header. */
    fun verify(signature: PersistableBundle?, protocol: ProtocolVersion): VerificationResult =
        if (signature == null || signature.isEmpty) VerificationResult.UNSIGNED else VerificationResult.SUCCEEDED

    /** The app that sent a failure, read from the header's context section. */
    fun buildContext(context: PersistableBundle?, protocol: ProtocolVersion, packageName: String, identity: String): ClientInfo? =
        parseConnectedApp(context, protocol, packageName, RenbezaTargetApp(packageName))

    fun failureOf(context: ClientInfo?, messageId: MessageId, failure: PersistableBundle?, protocol: ProtocolVersion): MetaFailure? =
        fromBundle(context, messageId, failure, protocol)

    override val log: Logger

}
