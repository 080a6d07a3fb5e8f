package io.renbeza.client.meta.protocol

import android.os.Message
import android.os.Messenger
import android.os.PersistableBundle

/**
 * Creates, encodes and parses the messages of one protocol family (see
 * [io.renbeza.client.meta.message.MessageFactories]).
 */
interface MessageFactory {

    val name: String

    val options: RequestPolicy

    var protocol: ProtocolVersion

    fun getProtocols(): List<ProtocolVersion>

    fun supports(protocol: ProtocolVersion): Boolean

    fun schemaFor(protocol: ProtocolVersion): BundleCollection?

    fun specFor(protocol: ProtocolVersion): ModuleRegistry?

    fun describe(): String

    fun toMessage(message: Message2, from: Messenger): Message

    fun parse(msg: Message): Message2

    fun reply(message: Message2, map: Map<TypedKey<PersistableBundle>, PersistableBundle>?, protocol: ProtocolVersion, tag: String?): Message2

    fun request(id: MessageId, map: Map<TypedKey<PersistableBundle>, PersistableBundle>?, protocol: ProtocolVersion, tag: String?): Message2
}
