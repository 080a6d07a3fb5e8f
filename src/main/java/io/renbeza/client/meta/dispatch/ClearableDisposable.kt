package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.process.Disposable

/**
 * Disposable that can optionally clear its state when disposed.
 */
internal interface ClearableDisposable : Disposable {

    /**
     * Disposes this, also clearing its state when [clear] is set.
     */
    fun dispose(clear: Boolean = false)

    /**
     * Redeclared abstractly, so implementations supply it alongside dispose(clear).
     */
    override val disposed: Boolean

}
