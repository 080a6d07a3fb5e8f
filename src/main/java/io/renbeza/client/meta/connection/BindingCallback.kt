/*
 * Wraps the connector's delegate so that a single caller-supplied callback hears about connection
 * outcomes. A connect passes on the delegate's connection, and a failure passes on an exception
 * built by the delegate or derived from the reason. The first failure drops the callback, so later
 * events reach nobody.
 */
package io.renbeza.client.meta.connection

import android.content.ComponentName
import android.os.IBinder
import android.os.RemoteException

internal class BindingCallback<C : BoundService>(

    private var callback: ((ComponentName?, C?, Exception?) -> Unit)?,
    private val connector: ServiceConnector<C>,

    ) : ServiceCallback<C> {

    override fun onServiceConnected(owner: ServiceConnector<C>, remoteName: ComponentName, service: IBinder): C {
        val connection = owner.delegate.onServiceConnected(owner, remoteName, service)
        notifyCallback(remoteName, connection, exception = null)

        return connection
        
    }

    override fun createConnectionFailure(owner: ServiceConnector<C>, remoteName: ComponentName?, connection: C?, reason: Any?): Exception {

        val (message, cause) = connector.describe(reason ?: "-", true)

        // The delegate's exception comes first, then the cause from describe; only when both are
        // null is one created, IllegalStateException without a connection object and
        // RemoteException with one.
        val e = owner.delegate.createConnectionFailure(owner, remoteName, connection, reason = cause ?: message) ?: cause ?: when {
            connection == null -> IllegalStateException(message)
            else -> RemoteException(message)
        }

        notifyCallback(remoteName, connection, e)

        return e
        
    }

    private fun notifyCallback(remoteName: ComponentName?, connection: C?, exception: Exception?) {

        callback?.invoke(remoteName, connection, exception) ?: return

        if (exception != null) {
            callback = null // prevent multiple callbacks
        }
        
    }

}
