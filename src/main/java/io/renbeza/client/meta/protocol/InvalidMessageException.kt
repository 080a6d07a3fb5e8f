/*
 * Illegal-argument error for bad message data, tagged with its protocol version; toString prefixes
 * the message with that version.
 */
package io.renbeza.client.meta.protocol

import android.os.PersistableBundle

import io.renbeza.client.meta.process.initCauseSafely

class InvalidMessageException(
    val protocol: ProtocolVersion?,
    data: PersistableBundle? = null,
    val key: String? = null,
    cause: Throwable? = null
) : IllegalArgumentException(
    "invalid message data: " + when {
        /**
         * A non-null key wins over the bundle in the message.
         */
        key != null -> "'$key'"
        data != null -> "$data"
        else -> "no data"
    }
) {

    init {
        initCauseSafely(cause)
    }

    override fun toString(): String = "$protocol: $message"

}
