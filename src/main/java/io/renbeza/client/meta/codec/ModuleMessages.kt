/*
 * Iteration walks getMessageIds(); implementers supply getCount separately, not derived from that
 * set.
 */
package io.renbeza.client.meta.codec

import io.renbeza.client.meta.protocol.MessageId

interface ModuleMessages : Iterable<MessageId> {

    fun getMessageIds(): Set<MessageId>

    override fun iterator(): Iterator<MessageId> {
        return getMessageIds().iterator()
    }

    fun getCount(): Int

}
