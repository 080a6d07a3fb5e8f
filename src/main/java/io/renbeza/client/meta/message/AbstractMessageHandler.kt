/*
 * Converts between Message2 objects and Android Message instances, carrying each schema key's
 * PersistableBundle in the Message's data Bundle. Subclasses supply schemaFor, which gives the
 * bundle keys for a protocol, and newMessage, which builds the Message2. toMessage walks the
 * schema to write bundles, and parse walks it to read them back and then calls newMessage. In
 * parse and checkStatus, problems become bit flags in a status code rather than exceptions.
 */
package io.renbeza.client.meta.message

import io.renbeza.client.meta.process.describeArgs
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.PersistableBundle
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.meta.protocol.MessageException
import io.renbeza.client.meta.protocol.MessageFactory
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.RequestPolicy
import io.renbeza.client.meta.protocol.SequenceNumber
import io.renbeza.client.meta.protocol.TypedKey
import java.util.concurrent.atomic.AtomicInteger

/** Abstract message factory implementation. */
abstract class AbstractMessageHandler(
    format: Int,
    version: Int,
    override val name: String,
    final override val options: RequestPolicy,
    protocols: Set<ProtocolVersion>? = null
) : MessageFactory {
    val log: Logger = options.log + "msg"
    /**
     * Starts from the policy's protocol, else one built from version and format; the setter
     * silently ignores any later assignment of an unsupported value.
     */
    final override var protocol = options.protocol ?: ProtocolVersion(version, format)
        set(value) {
            if (supports(value)) field = value
        }
    /**
     * Sorted, so first() in init picks the lowest; with no set given, the initial protocol is the
     * only supported one.
     */
    private val protocols = protocols?.toList()?.sorted() ?: listOf(protocol)

    init {
        // Runs after protocols is set, so the setter's supports check passes for first(); an empty
        // protocols set makes first() throw NoSuchElementException.
        if (!this.protocols.contains(protocol)) protocol = this.protocols.first()
    }

    final override fun getProtocols(): List<ProtocolVersion> = protocols

    /** evaluate bundle for contents and return status code. */
    fun checkStatus(
        protocol: ProtocolVersion,
        data: Map<TypedKey<PersistableBundle>, PersistableBundle>?, code: Int = 0
    ): Int {
        var status = code
        // Bits are ORed onto the given code, e.g. code 0 with a schema found and null data gives 4
        // for the missing chunk, then 8 below, so 12.
        schemaFor(protocol)?.apply {
            // the main payload bundle may be null
            val chunk = data?.get(bundle)
            if (chunk == null || chunk.isEmpty) {
                status = status or 4
            }
        } ?: run {
            status = status or 2
        }
        data ?: run {
            status = status or 8
        }
        return status
    }

    override fun toMessage(message: Message2, from: Messenger): Message =
        Message.obtain().also { msg ->
            setId(msg, message.id)
            setProtocol(msg, message.protocol)
            setSequence(msg, message.sequence)
            msg.replyTo = from
            (schemaFor(message.protocol)?.also {
                // putBundle skips keys with null or empty bundles, so the receiver sees them as
                // absent.
                for (key in it) {
                    msg.putBundle(key.key, message.getBundle(key))
                }
            } ?: throw MessageException(message, "!${message.protocol}"))
        }

    override fun parse(msg: Message) : Message2 {
        // A Message without replyTo is still parsed, but its status starts with bit 1 set.
        val status = msg.replyTo?.let { 0 } ?: run {
                log.log(6, "__c22d9a3607e2a54de1c2ff4901afd71bba8dda9e639748a58d16a94e5f5a41d2__%s__563119c54c4a0db34cf800bf9804b698__%s", msg, this)
                1
            }

        val identity = getProtocol(msg)
        val data = LinkedHashMap<TypedKey<PersistableBundle>, PersistableBundle>()

        val format = schemaFor(identity)?.let { variant ->
            var code = status
            // Each key is read on its own; a failure sets 0x10 and the loop goes on with the
            // remaining keys.
            variant.forEach { key ->
                try {
                    msg.readBundle(key.key)?.let { chunk ->
                        if (!chunk.isEmpty) data[key] = chunk
                    }
                } catch (e: Exception) {
                    log.log(6, e, "__3459dc066e62a8c9538f96e031e9fe413699d6c32f307833ce8bf22100c493dc__%s__563119c54c4a0db34cf800bf9804b698__%s", key, msg)
                    code = code or 0x10
                }
            }
            // bundle must be present in main class for specified protocol
            if (null == data[variant.bundle]) code = code or 4
            code

        } ?: run {
            log.log(6, "__63a047d4d9effcb31b9083e797897826dc4d6ad89df7619ae93ac37c41e7f503__%s__563119c54c4a0db34cf800bf9804b698__%s", identity, msg)
            2 or status
        }
        // The map passed on is never null, so a later checkStatus on it cannot add bit 8.
        return newMessage(getId(msg), identity, getSequence(msg), format, data, msg.replyTo)
    }

    /**
     * Returns null when there is no Bundle, the value is not a PersistableBundle, or it is empty;
     * peekData avoids creating a Bundle just to look.
     */
    fun Message.readBundle(key: String): PersistableBundle? =
        if (peekData() != null) {
            (data.apply {
                classLoader = AbstractMessageHandler::class.java.classLoader
            }.getParcelable<Parcelable>(key) as? PersistableBundle)?.let {
                if (it.size() > 0) it else null
            }
        } else null

    /**
     * Reading data creates the Message's Bundle if it is absent; the Boolean says whether anything
     * was stored, and toMessage ignores it.
     */
    fun Message.putBundle(key: String, chunk: PersistableBundle?): Boolean =
        when {
            chunk == null -> false
            chunk.isEmpty -> false
            else -> true.also {
                data.putParcelable(key, chunk)
            }
        }

    abstract fun newMessage(
        id: MessageId,
        protocol: ProtocolVersion,
        sequence: SequenceNumber,
        statusCode: Int,
        data: Map<TypedKey<PersistableBundle>, PersistableBundle>?,
        remote: Messenger?,
        tag: String? = null
    ): Message2

    final override fun supports(protocol: ProtocolVersion) = protocols.contains(protocol)
    override fun toString() = describeArgs(protocol, options)
    /**
     * incrementAndGet makes the first request sequence 1 and keeps the numbers unique across
     * threads.
     */
    val sequenceCounter = AtomicInteger(0)
}
