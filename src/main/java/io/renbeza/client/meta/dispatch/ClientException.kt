package io.renbeza.client.meta.dispatch

import java.util.Locale

/**
 * A callback ID is appended to the message as "message (id)".
 */
open class ClientException internal constructor(type: String, callbackId: Int?, message: String?, detailedCode: Int? = null, cause: Throwable? = null) : RuntimeException(callbackId?.let { "$message (${CallbackIdRules.formatId(it)})" } ?: message, cause) {
    /** Lowercase type of this exception to provide error classifications. */
    val type: String = type.lowercase(Locale.ROOT)

    /** Optional detailed code of this exception. */
    val detailedCode: Int? = detailedCode

    /** The ID of the callback associated with this exception, or null. */
    val callbackId: Int? = callbackId

    /** Returns the type of this exception followed by its message. */
    override fun toString(): String {
        return type + ": " + (message ?: super.toString())
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
