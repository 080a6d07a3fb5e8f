/*
 * Converts protocol objects to and from PersistableBundle in matching pairs: writeTransaction and
 * readTransaction, writeChunk and readChunk, writeList and readPage. Lists are stored as nested
 * bundles under their index, with an optional count under countKey and the chunk's keys in the
 * same bundle. The read helpers handle failure in one of two ways. The lenient ones log through
 * the optional Logger and return null, while the Strict and Required ones throw
 * InvalidMessageException naming the protocol, the bundle and the key.
 */
@file:JvmName("BundleConverters")

package io.renbeza.client.meta.protocol

import android.os.PersistableBundle
import io.renbeza.client.meta.codec.Keys.BundleKeys.TransactionKeys
import io.renbeza.client.meta.codec.Keys.BundleKeys2.CardKeys
import io.renbeza.client.meta.logging.Logger
import java.util.UUID

const val countKey = "s"

/**
 * Puts identifier above the low 8 bits and module in them. For example, identifier 3 and module 5
 * give 3*256+5 = 773. unpackFlags turns 773 back into (3, 5), so the round trip holds only while
 * module fits in those 8 bits.
 */
fun packFlags(messageId: MessageId): Int {
    return messageId.identifier.shl(8) or messageId.module.toInt()
}

fun unpackFlags(flags: Int): MessageId {
    return MessageId(flags.ushr(8), flags and 0xFF)
}

/**
 * Parses the text as a decimal integer before unpacking it, so "773" gives MessageId(3, 5). Null
 * or non-numeric text gives null instead of an exception.
 */
fun parseFlags(text: String?): MessageId? {
    val flags = try {
        text?.toInt(10)
    } catch (t: Throwable) {
        null
    }
    return flags?.let(::unpackFlags)
}

/**
 * Builds a new empty list with a chunk made from fixed constructor values.
 */
fun <T> emptyPage(): ReadOnlyChunkList<T> {
    return ReadOnlyChunkList(ArrayList<T>(), ReadOnlyChunkList.Chunk(0, 0,0, false,true))
}

/**
 * Returns null for a null pending message. Otherwise it writes into the given bundle or a new one,
 * packing messageId with packFlags and nesting the chunk as its own bundle, which is the layout
 * readTransaction expects.
 */
fun writeTransaction(pending: PendingMessage?, protocol: ProtocolVersion?, data: PersistableBundle? = null): PersistableBundle? {
    if (pending == null) {
        return null
    }
    val target = data ?: PersistableBundle()
    target[TransactionKeys.entity] = pending.entity
    target[TransactionKeys.messageId] = pending.messageId?.let(::packFlags)
    target[TransactionKeys.uuid] = pending.getIdString()
    target[TransactionKeys.identifier] = pending.identifier
    target[TransactionKeys.requestCode] = pending.requestCode
    target[TransactionKeys.chunk] = writeChunk(pending.chunk, protocol)
    target[TransactionKeys.created] = pending.created
    target[TransactionKeys.retry] = pending.retry
    return target
}

fun writeChunk(chunk: ReadOnlyChunkList.Chunk?, protocol: ProtocolVersion?, data: PersistableBundle? = null): PersistableBundle? {
    if (chunk == null) {
        return null
    }
    val target = data ?: PersistableBundle()
    target[CardKeys.chunk] = chunk.chunk
    target[CardKeys.start] = chunk.start
    target[CardKeys.end] = chunk.explicitEnd
    target[CardKeys.last] = chunk.last
    target[CardKeys.capped] = chunk.capped
    target[CardKeys.increasing] = chunk.increasing
    // Stores volume by ordinal, and readChunk decodes it by index into ChunkState.values().
    // Reordering that enum would therefore change how stored values read back.
    target[CardKeys.volume] = chunk.volume?.ordinal
    return target
}


/**
 * Returns null only when value is null. Otherwise the block fills the bundle, and that bundle is
 * returned.
 */
fun <T> writeWith(value: T?, data: PersistableBundle? = null, block: T.(PersistableBundle) -> Unit): PersistableBundle? {
    if (value == null) {
        return null
    }
    val target = data ?: PersistableBundle()
    value.block(target)
    return target
}

/**
 * When the block returns false the result is null, even if a bundle was passed in and the block
 * had already written to it.
 */
fun <T> writeIf(value: T?, data: PersistableBundle? = null, block: T.(PersistableBundle) -> Boolean): PersistableBundle? {
    if (value == null) {
        return null
    }
    val target = data ?: PersistableBundle()
    return if (value.block(target)) {
        target
    } else {
        null
    }
}

/**
 * Each item's bundle goes under its index, and an item whose block returns null adds nothing.
 */
fun <T> writeList(collection: Collection<T>?, protocol: ProtocolVersion?, data: PersistableBundle? = null, block: T.(Int) -> PersistableBundle?): PersistableBundle? {
    val target = data ?: PersistableBundle()
    // Taking the size first lets the count cover only the keys this call adds.
    val prevSize = target.size()
    collection?.forEachIndexed { index, item ->
        item.block(index)?.let { target.putNestedBundle(index, it) }
    }
    // This test is also true for a null collection, which then simply yields no chunk.
    val chunk = if (collection is ReadOnlyChunkList<*>?) {
        collection?.chunk
    } else {
        null
    }
    // The count is written whenever a chunk exists, or when the bundle already held keys. In both
    // cases readPage could not rely on size() alone. For example, 3 items added to a bundle with 2
    // keys store a count of 3.
    chunk?.apply {
        target.putInt(countKey, target.size() - prevSize)
    } ?: run {
        if (prevSize > 0) {
            target.putInt(countKey, target.size() - prevSize)
        }
    }
    // The chunk keys are written after the count, so they are not counted among the items.
    writeChunk(chunk, protocol, target)
    return target
}


//
// reading
//

fun readChunk(source: PersistableBundle?, protocol: ProtocolVersion?): ReadOnlyChunkList.Chunk? {
    // A bundle without the chunk index key yields no chunk, even if other chunk fields are
    // present.
    if (source == null) {
        return null
    }
    val index = source.getValue(CardKeys.chunk) ?: return null
    val start = source.getValue(CardKeys.start) ?: 0
    val explicitEnd = source.getValue(CardKeys.end)
    // Without a stored flag, last is derived from the bounds. Start 10 with end 10 gives true, and
    // a missing end gives false.
    val last = source.getValue(CardKeys.last) ?: (explicitEnd?.let { start >= it } == true)
    val capped = source.getValue(CardKeys.capped) ?: false
    val increasing = source.getValue(CardKeys.increasing) ?: true
    val volume = source.getValue(CardKeys.volume)?.let {
        try {
            // An ordinal outside the enum's range, including a negative one, throws here and
            // becomes a null volume.
            ChunkState.values()[it]
        } catch (t: Exception) {
            null
        }
    }
    return ReadOnlyChunkList.Chunk(index, start, explicitEnd, capped, last, volume, increasing)
}

/**
 * A null source, a missing key or a block that throws all give null. Only the throwing case is
 * logged.
 */
fun <T, R> readValue(source: PersistableBundle?, key: TypedKey<T>, protocol: ProtocolVersion?, log: Logger? = null, block: T.(ProtocolVersion?) -> R): R? {
    val value = source?.getValue(key) ?: return null
    try {
        return value.block(protocol)
    } catch (t: Throwable) {
        log?.log(6, t, "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__563119c54c4a0db34cf800bf9804b698__%s__563119c54c4a0db34cf800bf9804b698__%s", key, source, t)
        return null
    }
}

/**
 * All three failures throw InvalidMessageException: a missing value, a throwing block and a null
 * result. If the value is itself a bundle, the error points at that bundle rather than at source.
 */
fun <T, R> readRequired(source: PersistableBundle?, key : TypedKey<T>, protocol: ProtocolVersion?, block: T.(ProtocolVersion?) -> R): R {
    val value = source?.getValue(key) ?: throw InvalidMessageException(protocol, source, key.key, null)
    val result = try {
        value.block(protocol)
    } catch (t: Throwable) {
        throw InvalidMessageException(protocol, (value as? PersistableBundle) ?: source, key.key, t)
    }
    return result ?: throw InvalidMessageException(protocol, (value as? PersistableBundle) ?: source, key.key, null)
}

/**
 * A null or empty source gives null unless allowEmpty is set. In that case the block runs on a new
 * empty bundle, so it can still return defaults.
 */
fun <T> readBundle(source: PersistableBundle?, protocol: ProtocolVersion?, log: Logger? = null, allowEmpty: Boolean = false, block: PersistableBundle.(ProtocolVersion?) -> T?): T? {
    val value = if (source == null || source.isEmpty()) {
        if (!allowEmpty) {
            return null
        }
        PersistableBundle()
    } else {
        source
    }
    return try {
        value.block(protocol)
    } catch (t: Throwable) {
        log?.log(6, t, "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__563119c54c4a0db34cf800bf9804b698__%s", value, t)
        null
    }
}

/**
 * Follows the same rules as readBundle but throws instead of returning null. A null block result
 * also throws.
 */
fun <T> readBundleStrict(source: PersistableBundle?, protocol: ProtocolVersion?, allowEmpty: Boolean = false, block: PersistableBundle.(ProtocolVersion?) -> T?): T {
    val value = if (source == null || source.isEmpty()) {
        if (!allowEmpty) {
            throw InvalidMessageException(protocol, source, null, null)
        }
        PersistableBundle()
    } else {
        source
    }
    val result = try {
        value.block(protocol)
    } catch (t: Throwable) {
        throw InvalidMessageException(protocol, value, null, t)
    }
    return result ?: throw InvalidMessageException(protocol, value, null, null)
}


/**
 * Reads the nested bundle under key and runs the block with the message's protocol. Block failures
 * are logged and give null.
 */
fun <T> readNested(message: Message2?, key: TypedKey<PersistableBundle>, log: Logger? = null, block: PersistableBundle.(ProtocolVersion?) -> T?): T? {
    if (message == null) {
        return null
    }
    val value = message.getBundle(key)
    if (value == null || value.isEmpty()) {
        // allow missing nested messages
        return null
    }
    try {
        return value.block(message.protocol)
    } catch (t: Throwable) {
        log?.log(6, t, "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__563119c54c4a0db34cf800bf9804b698__%s__563119c54c4a0db34cf800bf9804b698__%s", key, message, t)
        return null
    }
}

/**
 * Only an Exception is caught here, so an Error thrown by the block propagates to the caller.
 */
fun <T, R> readNestedKeyed(message: Message2?, key: TypedKey<PersistableBundle>, messageKey: TypedKey<T>, log: Logger? = null, block: T.(ProtocolVersion?) -> R): R? {
    if (message == null) {
        return null
    }
    val value = message.getExtra(key, messageKey)
    if (value == null) {
        // allow missing nested values
        return null
    }
    try {
        return value.block(message.protocol)
    } catch (t: Exception) {
        log?.log(6, t, "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__a7ba22a1cad71e33a060adcd3d7c5a58__%s__563119c54c4a0db34cf800bf9804b698__%s__563119c54c4a0db34cf800bf9804b698__%s", key, messageKey, message, t)
        return null
    }
}

/**
 * A missing or empty nested bundle throws with the outer key. A nested bundle that lacks
 * messageKey throws with messageKey instead, so the error tells which level was missing.
 */
fun <T, R> readNestedStrict(message: Message2, key: TypedKey<PersistableBundle>, messageKey: TypedKey<T>, block: T.(ProtocolVersion?) -> R): R {
    val protocol = message.protocol
    val value = message.getBundle(key)
    if (value != null && !value.isEmpty()) {
        val messageValue = value.getValue(messageKey)
            ?: throw InvalidMessageException(protocol, value, messageKey.key, null)
        val result = try {
            messageValue.block(protocol)
        } catch (t: Throwable) {
            throw InvalidMessageException(protocol, (messageValue as? PersistableBundle) ?: value, messageKey.key, t)
        }
        return result ?: throw InvalidMessageException(protocol, (messageValue as? PersistableBundle) ?: value, messageKey.key, null)
    }
    throw InvalidMessageException(protocol, value, key.key, null)
}

@Suppress("UNCHECKED_CAST")
fun <T, R> readNestedSafe(message: Message2, key: TypedKey<PersistableBundle>, messageKey: TypedKey<T>, log: Logger? = null, block: T.(ProtocolVersion?) -> R): R? {
    // a missing value is handed to the block as is
    val value = message.getExtra(key, messageKey)
    try {
        // The unchecked cast lets a null value reach the block, which must then handle it.
        return (value as T).block(message.protocol)
    } catch (t: Exception) {
        log?.log(6, t, "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__a7ba22a1cad71e33a060adcd3d7c5a58__%s__563119c54c4a0db34cf800bf9804b698__%s__563119c54c4a0db34cf800bf9804b698__%s", key, messageKey, message, t)
        return null
    }
}


fun <T> readPage(source: PersistableBundle?, protocol: ProtocolVersion?, log: Logger? = null, block: PersistableBundle?.(ReadOnlyChunkList.Chunk?, Int) -> T?): List<T>? {
    if (source == null) {
        return null
    }
    // The stored count is preferred and is clamped to the bundle's size. A count of 5 in a bundle
    // holding 3 keys reads indices 0 to 2, and without a count, every key is treated as an item.
    val size = (source.getTypedValue(countKey, Int::class.java) ?: source.size()).coerceIn(0, source.size())
    val chunk = readChunk(source, protocol)
    val result = ArrayList<T>(size)
    for (i in 0 until size) {
        try {
            // A missing nested bundle is passed to the block as null. Null results and items that
            // throw are skipped, so the list can be shorter than size.
            source.getNestedBundle(i).block(chunk, i)?.also(result::add)
        } catch (t: Throwable) {
            log?.log(6, t, "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__3ee3997bbfbd7798390612ad2eb06554__%d__abe21efed132e076ab0c8ac67d9fb105__%s", source, i, t)
        }
    }
    // Without a chunk an empty result becomes null, but with a chunk an empty ReadOnlyChunkList is
    // still returned.
    if (chunk == null) {
        return if (result.isEmpty()) null else result
    }
    return ReadOnlyChunkList(result, chunk)
}

/**
 * Maps each element and drops null results and elements whose block throws, logging the throws. An
 * empty array or an all-dropped result gives null.
 */
fun <T, R> mapArray(array: Array<T>?, log: Logger? = null, block: T.(Int) -> R): List<R>? {
    if (array == null) {
        return null
    }
    val size = array.size
    val result = ArrayList<R>(size)
    for (i in 0..(size - 1)) {
        try {
            val value = array[i]
            value.block(i)?.also(result::add)
        } catch (t: Throwable) {
            log?.log(6, t, "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__3ee3997bbfbd7798390612ad2eb06554__%d__abe21efed132e076ab0c8ac67d9fb105__%s", array, i, t)
        }
    }
    return if (result.isEmpty()) null else result
}

fun readTransaction(source: PersistableBundle?, protocol: ProtocolVersion?): PendingMessage? {
    if (source == null) {
        return null
    }
    val entity = source.getValue(TransactionKeys.entity) ?: "pos" // default
    val messageId = source.getValue(TransactionKeys.messageId)?.let { unpackFlags(it) }
    val uuidString: String? = source.getValue(TransactionKeys.uuid)
    // The identifier falls back to the uuid string when it is not stored.
    val identifier = source.getValue(TransactionKeys.identifier) ?: uuidString
    val requestCode = source.getValue(TransactionKeys.requestCode)
    val created = source.getValue(TransactionKeys.created)
    val retry = source.getValue(TransactionKeys.retry)
    uuidString ?: return null // invalid
    identifier ?: return null
    // A uuid string that does not parse throws IllegalArgumentException, which this function does
    // not catch.
    val uuid = UUID.fromString(uuidString)
    val chunk = readChunk(source.getValue(TransactionKeys.chunk), protocol)
    return PendingMessage(entity, messageId, uuid, identifier, requestCode, retry, chunk, created)
}
