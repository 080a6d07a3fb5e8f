/*
 * Keeps a bounded record of keys in insertion order, each stamped with the time of its last put
 * and an optional value. Once the size passes the limit, the earliest-inserted key is dropped.
 * Every public method locks on the instance, so concurrent callers see a consistent map.
 */
package io.renbeza.client.meta.process

internal class FifoCache<K>(@JvmField val limit: Int = 64) {

    @JvmField
    val emptyEntry = (0L to null)

    @JvmField
    val map = LinkedHashMap<K, Pair<Long, Any?>>()

    fun describe(verbose: Boolean): String {
        synchronized(this) {
            if (verbose) {
                return map.entries.joinToString(", ", "${map.size}=[", "]") { entry ->
                    val (time, value) = entry.value
                    val suffix = if (value != null) "=$value" else ""
                    "${entry.key}:$time${suffix}"
                }
            }
            return "${map.size}=${map.keys}"
        }
    }

    fun put(key: K, value: Any? = null): Pair<Long, Any?> {
        synchronized(this) {
            // The LinkedHashMap is in insertion order, so re-putting an existing key refreshes its
            // time and value but keeps its original position for eviction.
            val oldValue = map.put(key, System.currentTimeMillis() to value)
            // Drop the oldest entry once over the limit
            if (map.size > limit) {
                val iterator = map.iterator()
                // The first iterator entry is the earliest inserted. A put adds at most one key,
                // so removing one entry restores the limit.
                iterator.next()
                iterator.remove()
            }
            // A new key returns the shared (0L, null) pair instead of null.
            return oldValue ?: emptyEntry
        }
    }

    fun clear() {
        synchronized(this) {
            map.clear()
        }
    }

    operator fun contains(key: K): Boolean {
        synchronized(this) {
            return key in map.keys
        }
    }

    override fun toString(): String {
        return describe(verbose = true)
    }
}
