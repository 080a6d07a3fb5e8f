/*
 * Wraps a LogConfig scope with a MessageFormatter built from the logger's leveler and a concurrent
 * set of message hash codes. elevate hands out a logger for a scope with an equal or higher
 * maximum level, and resolveLevel filters levels through the scope. logOnce and markSeen share the
 * hash set to suppress repeats until the scope is disposed.
 */
package io.renbeza.client.meta.logging2

import io.renbeza.client.meta.logging.LogConfig
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

class ScopedLogger(val scope: LogConfig, logger: LeveledLogger) {

    val formatter = MessageFormatter(scope, logger.leveler)
    // track logged message hashes to prevent logging the same message twice
    @PublishedApi
    internal val seenHashes = Collections.newSetFromMap(ConcurrentHashMap<Int, Boolean>())

    /**
     * Both scopes must be live or check throws; a null maxLevel counts as 0, so moving from max 3
     * to a null max fails require.
     */
    fun elevate(scope: LogConfig, logger: LeveledLogger): ScopedLogger {
        check(!this.scope.disposed) { "Cannot elevate from disposed scope" }
        check(!scope.disposed) { "Cannot elevate to disposed scope" }
        if (isSameScope(this.scope, scope))
            return this
        require((scope.maxLevel ?: 0) >= (this.scope.maxLevel ?: 0)) { "Cannot elevate" }
        return ScopedLogger(scope, logger)
    }

    // resolve effective level for the scope, null if disposed or not enabled
    fun resolveLevel(level: Int, leveler: Leveler): Int? {
        if (scope.disposed) return null
        // The normalized level, not the raw one, is tested and returned.
        val normalizedLevel = leveler.normalize(level)
        return normalizedLevel.takeIf { scope.isEnabled(it, leveler) }
    }

    // log message once with assistance from a thread safe set containing the message hashes
    inline fun logOnce(message: Any?, log: () -> Unit) {
        // Disposal empties the hash set and nothing is logged.
        if (scope.disposed)
            seenHashes.clear()
        else {
            // Null messages all hash to 0, and unequal messages with equal hashCode suppress each
            // other.
            val hash = message?.hashCode() ?: 0
            val add = try {
                seenHashes.add(hash)
            } catch (t: Throwable) {
                // A failing add counts as a new message, so it still logs.
                true
            }
            if (add) log()
        }
    }

    /**
     * Records without logging; returns true when newly added or when the add threw, and false for
     * null or a repeat.
     */
    fun markSeen(message: Any?) = message?.let {
        try {
            seenHashes.add(it.hashCode())
        } catch (t: Throwable) {
            true
        }
    } ?: false

    /**
     * The disposed flag is not compared.
     */
    fun isSameScope(first: LogConfig?, second: LogConfig?): Boolean {
        if (first == null) return second == null
        if (second == null) return false
        if (first === second) return true
        if (first.maxLevel != second.maxLevel) return false
        if (first.minLevel != second.minLevel) return false
        if (first.converters != second.converters) return false
        // scopes are the same if properties are the same
        return true
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ScopedLogger)
            when {
                this === other -> true
                !isSameScope(scope, other.scope) -> false
                else -> formatter == other.formatter
            }
        else false
    }

    /**
     * Uses the scope's identity hash, not its compared properties.
     */
    override fun hashCode(): Int {
        return Objects.hash(System.identityHashCode(scope), formatter)
    }

    override fun toString(): String = buildString {
        append("formatter: $formatter; scope: [${System.identityHashCode(scope)}")
        val limit = scope.minLevel
        limit?.let {
            append("; $it")
        }
        append("]")
    }
}
