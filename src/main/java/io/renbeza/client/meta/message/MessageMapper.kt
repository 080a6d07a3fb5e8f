package io.renbeza.client.meta.message

import io.renbeza.client.meta.protocol.packFlags
import io.renbeza.client.meta.protocol.unpackFlags
import android.os.Message
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.SequenceNumber
import kotlin.math.abs

const val KEY = "msg"

/** Stores the format in the upper and the version in the lower 16 bits of [Message.arg1]. */
fun setProtocol(message: Message, protocol: ProtocolVersion) {
    message.arg1 = (protocol.format shl 16) or protocol.version.toInt()
}

/** Stores the sequence in [Message.arg2], negated when it is a reply. */
fun setSequence(message: Message, sequence: SequenceNumber) {
    message.arg2 = if (sequence.reply) -sequence.seq else sequence.seq
}

fun getId(message: Message): MessageId = unpackFlags(message.what)

fun setId(message: Message, id: MessageId) {
    message.what = packFlags(id)
}

fun getProtocol(message: Message): ProtocolVersion {
    // ushr keeps the format non-negative when its top bit is set. Format 2 with version 5 gives
    // arg1 131077.
    return ProtocolVersion(message.arg1 and 0xFFFF, message.arg1 ushr 16)
}

fun getSequence(message: Message): SequenceNumber {
    // abs undoes the negation, so a reply with sequence 0 reads back as a non-reply.
    return SequenceNumber(abs(message.arg2), message.arg2 < 0)
}
