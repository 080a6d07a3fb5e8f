/*
 * Describes a named, disposable connection to a service component, exposing its binder and two
 * liveness checks that query that binder directly.
 */
package io.renbeza.client.meta.connection

import android.content.ComponentName
import android.os.IBinder
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.process.Named

interface BoundService : Named, Disposable {
    val component: ComponentName
    override val name: String
    override val disposed: Boolean
    val connected: Boolean
    val binder: IBinder

    fun isBinderPingable() = binder.pingBinder()

    fun isBinderAlive() = binder.isBinderAlive
}
