/*
 * Returns the receiver's handler, obtained with its forTunnel flag at call time.
 */
package io.renbeza.client.meta.binding

import android.os.Handler

internal class HandlerProvider(private val receiver: ActionReceiver) : () -> Handler {
    override fun invoke(): Handler = receiver.run {
        obtainHandler(forTunnel)
    }
}
