package io.renbeza.client.meta.codec

import io.renbeza.client.meta.protocol.MessageId

/** The session messages of the control module; [io.renbeza.client.meta.message.MessageKind] continues the numbering. */
enum class MessageKindCode(val identifier: Int) {
    CONNECT(1), CAPABILITIES(3), PING(4), ACK(7), ALT_ACK(8), LOGS(9);

    val messageId: MessageId get() = MessageId(identifier, MODULE)

    companion object {
        const val MODULE = 1
    }
}
