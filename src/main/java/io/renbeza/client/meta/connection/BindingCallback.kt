package io.renbeza.client.meta.connection

import android.content.ComponentName
import android.os.IBinder
import android.os.RemoteException

internal class BindingCallback(

    private var callback: ((ComponentName?, Connection2?, Exception?) -> Unit)?,
    private val connector: ServiceConnector,

    ) : ServiceCallback {

    override fun onBind(owner: ServiceConnector, remoteName: ComponentName, service: IBinder): Connection2 {
        val connection = owner.delegate.onBind(owner, remoteName, service)
        notifyCallback(remoteName, connection, exception = null)

        return connection
        
    }

    override fun onBindFailed(owner: ServiceConnector, remoteName: ComponentName?, connection: Connection2?, reason: Any?): Exception {

        val (message, cause) = connector.describeWith(reason, text = true)

        // The delegate's exception comes first, then the described cause; otherwise no connection
        // gives IllegalStateException and an existing one gives RemoteException.
        val e = owner.delegate.onBindFailed(owner, remoteName, connection, reason = cause ?: message) ?: cause ?: when {
            connection == null -> IllegalStateException(message)
            else -> RemoteException(message)
        }

        notifyCallback(remoteName, connection, e)

        return e
        
    }

    /**
     * Successful binds may notify any number of times, but the first failure clears the callback
     * so nothing after it is notified.
     */
    private fun notifyCallback(remoteName: ComponentName?, connection: Connection2?, exception: Exception?) {

        // Returns here only when the callback has already been cleared.
        callback?.invoke(remoteName, connection, exception) ?: return

        if (exception != null) {
            callback = null // prevent multiple callbacks
        }
        
    }

}
