package io.renbeza.client.meta.codec

import android.os.PersistableBundle
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.TypedKey

/** The sections of a message's data: header, failure, POS data and payload. */
object Defaults {
    private val HEADER = typedKey<PersistableBundle>("header")
    private val FAILURE = typedKey<PersistableBundle>("failure")
    private val POS_DATA = typedKey<PersistableBundle>("posData")

    fun headerKey(): TypedKey<PersistableBundle> = HEADER

    fun failureKey(): TypedKey<PersistableBundle> = FAILURE

    fun posDataKey(): TypedKey<PersistableBundle> = POS_DATA

    fun payloadKey(): TypedKey<PersistableBundle> = Keys.BundleKeys2.payload

    val connectMessage = MessageKindCode.CONNECT.messageId

    /** The processing update messages every module of a processing action may send. */
    val firstId = MessageId(100, 0)

    val secondId = MessageId(101, 0)

    val messageKinds = MessageKinds

    /** The session messages with their own log options, see RequestPolicy.optionsFor. */
    object MessageKinds {
        fun lenientMessage() = connectMessage
        fun quietLenientMessage() = MessageKindCode.PING.messageId
        fun numberedMessage() = MessageKindCode.ACK.messageId
        fun alternateNumberedMessage() = MessageKindCode.ALT_ACK.messageId
    }
}
