package io.renbeza.client.meta.codec

/** What a message reports in its header: a success, a failure or an acknowledgement. */
enum class MessageState { SUCCEEDED, FAILED, ACK }
