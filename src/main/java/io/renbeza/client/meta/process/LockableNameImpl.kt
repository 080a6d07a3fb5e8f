/*
 * Implements LockableName, and uses the instance itself as the lock when none is given.
 */
package io.renbeza.client.meta.process

internal class LockableNameImpl(override val name: String, lock: Any?) : LockableName {

    override val lock: Any = lock ?: this

    override fun toString(): String {
        // An external lock adds its identity hash, so names sharing one lock print the same
        // suffix.
        return if (lock === this) {
            name
        } else {
            "$name:${System.identityHashCode(lock)}"
        }
    }

}
