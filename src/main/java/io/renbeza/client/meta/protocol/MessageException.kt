/*
 * Runtime error tied to one Message2 payload: its message text gains the payload's id, sequence
 * and protocol, and its identifying properties are read through from that payload rather than
 * stored.
 */
package io.renbeza.client.meta.protocol

import io.renbeza.client.meta.codec.Defaults
import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.meta.process.Named
import io.renbeza.client.meta.process.initCauseSafely

/**
 * remote defaults to true exactly when the payload holds a bundle under the failure key.
 */
open class MessageException(
    val payload: Message2,
    exceptionMessage: String? = null,
    cause: Throwable? = null,
    val remote: Boolean = payload.getBundle(Defaults.failureKey()) != null
) : RuntimeException((exceptionMessage ?: "__1774ebeb8169fc39ca505c6170bd77141cb1be8ca9c46de7b4caecb207eaa514__") + " - ${payload.id}:${payload.sequence}:${payload.protocol}"), Named {

    init {
        initCauseSafely(cause)
    }

    override val name get() = payload.name

    val id: MessageId get() = payload.id
    val protocol: ProtocolVersion get() = payload.protocol
    val requestId: PendingMessage? get() = payload.requestId
    val status: SequenceNumber get() = payload.sequence

    override fun toString(): String =
        describeArgs(message, requestId, id, status, protocol)

}
