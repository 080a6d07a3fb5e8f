/*
 * Wraps the handler from obtainHandler(true) in a Messenger, so sent messages reach that handler.
 */
package io.renbeza.client.meta.binding

import android.os.Messenger

internal class MessengerProvider(private val receiver: ActionReceiver) : () -> Messenger {
    override fun invoke(): Messenger = receiver.run {
        Messenger(obtainHandler(true))
    }
}
