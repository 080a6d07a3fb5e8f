package io.renbeza.client.meta.process

/**
 * Simple interface for objects that can be disposed.
 */
interface Disposable {

    /** Returns true if the object is disposed and is no longer active. */
    val disposed: Boolean

}
