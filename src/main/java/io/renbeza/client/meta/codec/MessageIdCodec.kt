package io.renbeza.client.meta.codec

import io.renbeza.client.meta.protocol.MessageId

object MessageIdCodec {

    @JvmField
    val emptyValue: Any? = null

    // Parses the "<identifier>-<module>" form written by formatMessageId.
    fun parseMessageId(s: String): MessageId? {
        // limit = 2 keeps later dashes in the module part, so "3-4-5" fails toInt and gives null.
        val parts = s.split("-", limit = 2)
        if (parts.size != 2) return null

        return try {
            val identifierNumber = parts[0].toInt()
            val moduleNumber = parts[1].toInt()

            MessageId(moduleNumber, identifierNumber)
        } catch (e: Exception) {
            null
        }
    }

    fun formatMessageId(messageId: MessageId): String {
        // The identifier is written first, the reverse of the MessageId constructor order.
        return messageId.identifierNumber.toString() + "-" + messageId.moduleNumber.toString()
    }

    fun setModuleSize(module: ModuleMessages, size: Int) {
    }

}
