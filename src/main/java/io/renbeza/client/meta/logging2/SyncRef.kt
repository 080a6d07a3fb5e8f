package io.renbeza.client.meta.logging2

/**
 * Holds a [value] that can be read and written while holding [lock], or written directly without it.
 */
internal class SyncRef<T>(var value: T, val lock: Any = Any()) {

    /** Reads [value] while holding [lock]. */
    fun getLocked(): T = synchronized(lock) { value }

    /** Writes [v] to [value] while holding [lock] and returns it. */
    fun setLocked(v: T): T {
        // Written under lock so a following getLocked sees the new value.
        synchronized(lock) { value = v }
        return v
    }

    /** Writes [v] to [value] without locking and returns it. */
    fun setUnlocked(v: T): T {
        // No lock is taken, so this class gives no ordering between this write and getLocked
        // readers.
        value = v
        return v
    }

    override fun toString(): String
            = value.toString()

}
