/*
 * Callable that builds a connection failure through the given callback, passing no component or
 * connection, with a new UNUSABLE state as the reason that carries the message, component name and
 * cause.
 */
package io.renbeza.client.meta.connection

import android.content.ComponentName

internal class FailureReport<C : BoundService>(

    private val callback: ServiceCallback<C>,
    private val connector: ServiceConnector<C>,
    private val message: String,
    private val componentName: ComponentName?,
    private val cause: Throwable?

) : () -> Exception? {

    override fun invoke(): Exception? = callback.createConnectionFailure(
        connector, null, null, ConnectionState(
            message,
            componentName,
            ConnectionState.ConnectionStatus.UNUSABLE,
            cause
        )
    )
    
}
