/*
 * Holds one received response message with its protocol fields and a map of keyed bundles. On
 * first use it decodes a pending-request record from the failure bundle. Lookups go through
 * getBundle and getExtra; requestId builds on them, and the detail string builds on requestId.
 * Equality and hashing use only id, sequence and protocol, so the payload and remote are ignored.
 */
package io.renbeza.client.meta.message

import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.meta.protocol.unpackFlags
import android.os.Messenger
import android.os.PersistableBundle
import io.renbeza.client.meta.codec.FailureMessage
import io.renbeza.client.meta.codec.Keys.BundleKeys2.CardKeys
import io.renbeza.client.meta.codec.Keys.Request.Pending.chunkKey
import io.renbeza.client.meta.codec.Keys.Request.Pending.createdKey
import io.renbeza.client.meta.codec.Keys.Request.Pending.messageIdKey
import io.renbeza.client.meta.codec.Keys.Request.Pending.requestCodeKey
import io.renbeza.client.meta.codec.Keys.Request.Pending.retryKey
import io.renbeza.client.meta.codec.Keys.Request.Pending.textKey
import io.renbeza.client.meta.codec.Keys.Request.Pending.typeKey
import io.renbeza.client.meta.codec.Keys.Request.Pending.uuidKey
import io.renbeza.client.meta.codec.Keys.Request.transaction
import io.renbeza.client.meta.logging.LevelBounds
import io.renbeza.client.meta.protocol.ChunkState
import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.ReadOnlyChunkList
import io.renbeza.client.meta.protocol.MessageOptions
import io.renbeza.client.meta.protocol.SequenceNumber
import io.renbeza.client.meta.protocol.TypedKey
import io.renbeza.client.meta.process.getString
import io.renbeza.client.meta.protocol.getValue
import java.util.Objects
import java.util.UUID

class ClientMessage(

  override val statusCode: Int,
  override val protocol: ProtocolVersion,
  override val name: String,
  override val tag: String,
  override val id: MessageId,
  override val sequence: SequenceNumber,
  override val option: MessageOptions,

  private val data: Map<TypedKey<PersistableBundle>, PersistableBundle?>,
  override val remote: Messenger? = null,

  ) : ResponseMessage, FailureMessage, LevelBounds {

  override fun getBundle(key: TypedKey<PersistableBundle>) = data[key]

  /**
   * The cast is unchecked, so a stored value of another type only fails where the caller uses it
   * as T.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T> getExtra(key: TypedKey<PersistableBundle>, subKey: TypedKey<T>) =
    getBundle(key)?.get(subKey.key) as T?

  override val requestId: PendingMessage? by lazy(LazyThreadSafetyMode.NONE) {
    // A missing failure bundle or transaction entry yields null, and the catch turns any later
    // decoding error into null too.
    val b = getExtra(FailureMessage.bundleKey, transaction) ?: return@lazy null
    try {

      val name = b.getString(typeKey) ?: "pos"
      val id = b.getValue(messageIdKey)?.let { unpackFlags(it) }
      val uuid = b.getString(uuidKey)
      // Text falls back to the uuid, so text can be null only when uuid is also null.
      val text = b.getString(textKey) ?: uuid
      val requestCode = b.getValue(requestCodeKey)
      val created = b.getValue(createdKey)
      val retry = b.getValue(retryKey)

      if (uuid == null || text == null) return@lazy null

      val chunk = (b.getValue(chunkKey))?.let {

        // A chunk without a start is dropped, which leaves chunk null instead of failing the whole
        // record.
        val start = it.getValue(CardKeys.start) ?: return@let null
        val index = it.getValue(CardKeys.index) ?: 0
        val end = it.getValue(CardKeys.end)
        val capped = it.getValue(CardKeys.capped) ?: false
        // Without an explicit flag, cancellation is inferred: index 5 with end 5 gives true, and a
        // null end gives false.
        val canceled = it.getValue(CardKeys.explicitEnd) ?: (end != null && index >= end)
        val last = it.getValue(CardKeys.last) ?: true
        // An out-of-range ordinal maps to a null state instead of throwing.
        val state = it.getValue(CardKeys.state)
          ?.let { state -> ChunkState.values().getOrNull(state) }

        ReadOnlyChunkList.Chunk(
          start, index, end, capped, canceled, state, last,
        )

      }

      // UUID.fromString throws on a malformed string, and the catch turns that into a null
      // request.
      PendingMessage(name, id, UUID.fromString(uuid), text, requestCode, retry, chunk, created)

    } catch (e: Exception) {
      null
    }
  }

  // Detail string computed once and reused for non-verbose output
  private val shortString: String by lazy(LazyThreadSafetyMode.NONE) { toDetailString() }

  fun toShortString(): String = shortString

  /**
   * Lists the identifying fields and request details, and includes the raw bundle map only when
   * verbose is set.
   */
  fun toDetailString(): String = this.describeArgs(
    id,
    sequence,
    protocol,
    tag,
    requestId,
    requestId?.retry,
    data.takeIf { option.verbose },
  )

  /**
   * Only id, protocol and sequence are compared, matching hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ClientMessage) return false
    if (id != other.id) return false
    if (protocol != other.protocol) return false
    if (sequence != other.sequence) return false
    return true
  }

  override fun hashCode(): Int = Objects.hash(id, sequence, protocol)
  /**
   * Verbose messages rebuild the detail string on each call; others reuse the cached shortString.
   */
  override fun toString(): String = if (option.verbose) toDetailString() else toShortString()

}
