/*
 * Declares a Named value that also exposes an object to synchronize on.
 */
package io.renbeza.client.meta.process

interface LockableName : Named {
    val lock: Any
}
