package io.renbeza.client.meta.protocol

import io.renbeza.client.meta.codec.MessageIdCodec

data class MessageId(
    val identifier: Int,
    val module: Int
) {

    /**
     * Formatted once on first access and cached; this lazy takes no lock.
     */
    val label: String by lazy(LazyThreadSafetyMode.NONE) { MessageIdCodec.formatMessageId(this) }

    /** The module doubles as the kind that routes a message to its request manager's receiver. */
    val kind: Int get() = module

    override fun toString(): String = label

}
