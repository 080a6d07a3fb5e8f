package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.ProtocolVersion

/** Picks the message id of an action whose id depends on the protocol of the Renbeza app. */
fun interface MessageIdResolver {

    fun createMessage(state: ActionState<*>, protocol: ProtocolVersion): MessageId?
}
