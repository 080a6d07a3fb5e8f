/*
 * Converts a MessageId to and from "identifier-module" text, with both parts as decimal ints.
 */
package io.renbeza.client.meta.codec

import io.renbeza.client.meta.protocol.MessageId

object MessageIdCodec {

    @JvmField
    val emptyValue: Any? = null

    // Parses the "<identifier>-<module>" form written by formatMessageId.
    fun parseMessageId(s: String): MessageId? {
        // limit = 2 leaves later hyphens in the module part, so "3--4" gives module -4.
        val parts = s.split("-", limit = 2)
        // Text with no hyphen yields null.
        if (parts.size != 2) return null

        return try {
            val identifierNumber = parts[0].toInt()
            val moduleNumber = parts[1].toInt()

            MessageId(identifierNumber, moduleNumber)
        } catch (e: Exception) {
            null
        }
    }

    fun formatMessageId(messageId: MessageId): String {
        return messageId.identifier.toString() + "-" + messageId.module.toString()
    }

    fun setModuleSize(module: ModuleMessages, size: Int) {
    }

}
