/*
 * Functional interface building a MessageId from an action state and protocol version, so lambdas
 * fit.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.ProtocolVersion

fun interface MessageIdFactory {

    fun createMessage(state: ActionState<*>, protocol: ProtocolVersion): MessageId

}
