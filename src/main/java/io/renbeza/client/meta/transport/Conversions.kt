package io.renbeza.client.meta.transport

import io.renbeza.client.meta.protocol.ProtocolVersion

/** Values of the header that travel in another form than they are held in. */
object Conversions {

    fun codeOf(kind: Int): Int = kind

    /** Times go as milliseconds since the epoch; none as null. */
    fun encode(time: Long?, protocol: ProtocolVersion): Long? = time

    /** The feature class name of a compatibility entry of the session. */
    fun keyOf(key: String): String = key.trim()
}
