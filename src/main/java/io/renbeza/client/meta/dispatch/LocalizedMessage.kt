package io.renbeza.client.meta.dispatch

import java.util.Locale

class LocalizedMessage (

        /** The locale independent and unique message code. */
        val messageCode: String,

        /** The locale dependent message text. */
        val message: String,

        /** The locale of this message text. */
        val locale: Locale,

        /** The domain namespace the message code belongs to. */
        val domain: String

) {

    /** Returns the message code's hash value. */
    fun hashMessageCode(): Int {
        // Depends on the code only, so one message in different locales or domains gives the same
        // hash.
        return messageCode.hashCode()
    }

    override fun toString(): String {
        return "$messageCode - $message"
    }

}
