package io.renbeza.client.meta

import io.renbeza.client.meta.codec.MessageKindCode

/** The session message ids a connection sends outside of requests. */
object ClientSettings {

    val MESSAGE_CLIENT_CAPABILITIES = MessageKindCode.CAPABILITIES.messageId

    object Defaults {
        fun pingMessage() = MessageKindCode.PING.messageId
    }
}
