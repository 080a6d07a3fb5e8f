package io.renbeza.client.meta.protocol

import android.os.Messenger
import android.os.PersistableBundle

/**
 * A protocol message: its id, sequence and protocol, and its data as one bundle per section.
 */
interface Message2 {
    val statusCode: Int
    val protocol: ProtocolVersion
    val name: String
    val tag: String
    val id: MessageId
    val sequence: SequenceNumber
    val option: RequestOptions2
    /** The messenger replies go to, if any. */
    val remote: Messenger?
    /** The request this message belongs to, read from its failure section. */
    val requestId: PendingMessage?

    fun getBundle(key: TypedKey<PersistableBundle>): PersistableBundle?

    fun <T> getExtra(key: TypedKey<PersistableBundle>, subKey: TypedKey<T>): T?
}
