/*
 * Single entry point for building a MessageFactory; it returns a DefaultMessageHandler given the
 * version, name, policy and supported protocols.
 */
package io.renbeza.client.meta.message

import io.renbeza.client.meta.protocol.MessageFactory
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.RequestPolicy

object MessageFactories {
    /** Create message factory. */
    fun create(
        version: Int = 1,
        name: String,
        options: RequestPolicy,
        protocols: Set<ProtocolVersion>? = null
    ): MessageFactory =
        DefaultMessageHandler(version, name, options, protocols)
}
