package io.renbeza.client.meta.connection

import android.content.ComponentName
import android.os.IBinder

/**
 * Creates the bound connection of a [ServiceConnector] and the failure reported when binding fails.
 */
interface ServiceCallback<C : BoundService> {

    fun onServiceConnected(connector: ServiceConnector<C>, name: ComponentName, binder: IBinder): C

    fun createConnectionFailure(connector: ServiceConnector<C>, remoteName: ComponentName?, connection: C?, reason: Any?): Exception?
}
