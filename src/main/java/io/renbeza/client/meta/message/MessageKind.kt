package io.renbeza.client.meta.message

import io.renbeza.client.meta.protocol.MessageId

/**
 * Messages sent on behalf of a request manager: the module of the derived id is the manager's
 * concurrency, which is also the key its receiver is registered under.
 */
enum class MessageKind(val identifier: Int) {
    REQUEST(5), ABORT(6);

    fun derive(concurrency: Int) = MessageId(identifier, concurrency)

    companion object {
        fun requestBase() = REQUEST

        fun abortBase() = ABORT
    }
}
