package io.renbeza.client.meta.binding

import android.content.ComponentName
import android.content.Context
import android.os.IBinder
import android.os.Messenger
import java.util.UUID

internal class BoundServiceProxy<T>(

    private val context: Context,

    private val target: T

) {

    /**
     * Reports a failed or lost connection for [action] to the target.
     */
    inner class ConnectionResultHandler(
        private val action: ActionRequest
    ) : (ComponentName?, BoundConnection?, Exception?) -> Unit {

        override fun invoke(
            name: ComponentName?,
            connection: BoundConnection?,
            exception: Exception?
        ) {
            // Only failures are reported; a call without an exception is ignored.
            if (exception == null) return

            // A held binder means the bind had succeeded, so this failure is a lost connection.
            val connecting = connection != null &&
                    connection.isCreated

            // Exceptions other than ActionException never count as a died connection.
            val connectionDied = (exception as? ActionException)?.connectionDied == true

            // Unregister the connection's identity when the connection died
            if (connectionDied && connection != null)
                MessageRouter.unregister(context, connection.identity)

            // Report "disconnected" if we had connected, "!connect" otherwise
            val operation = if (connecting)
                "disconnected"
            else
                "!connect"

            target raise createError(action, operation, exception)
        }

    }

    /**
     * A connection to the bound service, holding the binder that messengers are created for.
     */
    class BoundConnection(
        private val remoteBinder: IBinder?
    ) {
        /**
         * Random per connection; the key later passed to MessageRouter.unregister.
         */
        val identity: UUID = UUID.randomUUID()

        // Successful connection
        val isCreated: Boolean get() = remoteBinder != null

        inner class MessengerFactory : () -> Messenger {
            /**
             * Each call wraps the same binder in a new Messenger.
             */
            override fun invoke(): Messenger {
                return createMessenger()
            }
            fun createMessenger(): Messenger {
                return Messenger(remoteBinder)
            }
        }
    }
}
