/*
 * Models a queued message identified by a UUID and optionally tied to one chunk. It derives text
 * names and keys and offers copy helpers that change one field at a time. Name and key add the
 * chunk's signedIndex when a chunk is set, and are cached lazily without synchronization.
 */
package io.renbeza.client.meta.protocol

import io.renbeza.client.meta.process.Named
import java.util.UUID
import kotlin.LazyThreadSafetyMode.NONE

typealias RequestId = PendingMessage

class PendingMessage(

    val entity: String,
    val messageId: MessageId? = null,
    val id: UUID,
    val identifier: String,

    //
    // stats
    //

    val requestCode: Long? = null,
    val retry: Int? = null,

    //
    // chunks
    //
    
    val chunk: ReadOnlyChunkList.Chunk? = null,

    //
    // temporal
    //

    val created: Long?,

    ) : Named, Comparable<PendingMessage> {
    
    val uuidText by lazy(NONE) { id.toString() }

    /**
     * With a chunk whose signedIndex is 3, the name reads "<uuid>:3"; without a chunk it is the
     * bare UUID text.
     */
    override val name by lazy(NONE) { if (chunk != null) "$uuidText:${chunk.signedIndex}" else uuidText }

    val key by lazy(NONE) { if (chunk != null) "$identifier:${chunk.signedIndex}" else identifier }

    override fun compareTo(other: PendingMessage) = compareTo(other, true)

    /**
     * Passing false orders by the UUID value instead of the name text.
     */
    fun compareTo(other: PendingMessage, name: Boolean): Int = when {
        name -> this.name.compareTo(other.name)
        else -> this.id.compareTo(other.id)
    }
    
    /**
     * Non-positive deltas return this instance; otherwise a null retry counts as 0, so a delta of
     * 2 gives a retry of 2.
     */
    fun withRetryDelta(delta: Int) = when {
        delta <= 0 -> this
        else -> PendingMessage(entity, messageId, id, identifier, requestCode, retry.let { it ?: 0 } + delta, chunk, created)
    }

    /**
     * Any change of chunk yields a copy whose retry is reset to null.
     */
    fun withChunk(chunk: ReadOnlyChunkList.Chunk?) = when {
        chunk == this.chunk -> this
        else -> PendingMessage(entity, messageId, id, identifier, requestCode, null, chunk, created)
    }

    /**
     * Entity and messageId must match first, then either the names or the UUIDs decide.
     */
    fun matches(other: Any?, name: Boolean): Boolean {

        if (other !is PendingMessage) return false

        if (this === other) return true

        if (entity != other.entity) return false

        if (messageId != other.messageId) return false

        return when {
            name -> this.name == other.name
            else -> id == other.id
        }

    }

    override fun equals(other: Any?): Boolean {
        return matches(other, true)
    }

    /**
     * Only the UUID is hashed, and instances with equal names share it because each name starts
     * with the UUID text.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return key
    }

}
