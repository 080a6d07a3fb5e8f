package io.renbeza.client.meta.connection

import android.content.ComponentName

internal class FailureReport(

    private val callback: ServiceCallback,
    private val connector: ServiceConnector,
    private val message: String,
    private val componentName: ComponentName?,
    private val cause: Throwable

) : () -> Exception {

    /**
     * Reports a failure with no remote name or connection, carrying the message, component and
     * cause in an UNUSABLE state.
     */
    override fun invoke(): Exception = callback.onBindFailed(
        connector, null, null, ConnectionState(
            message,
            componentName,
            ConnectionState.ConnectionStatus.UNUSABLE,
            cause
        )
    )
    
}
