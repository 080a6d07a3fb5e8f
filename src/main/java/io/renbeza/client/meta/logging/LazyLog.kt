package io.renbeza.client.meta.logging

abstract class LazyLog : Loggable {

    /**
     * Creation is unlocked, so racing readers may each create a log and the last write is kept.
     */
    @Volatile
    private var cachedLog: Logger? = null

    override val tag: String
        get() = log.tag

    override val value: Int
        get() = log.value

    abstract fun createLog(): Logger

    fun dispose() {
        // This only marks the scope. The log is rebuilt on the next read, and nothing happens when
        // none is cached.
        cachedLog?.scope?.dispose()
    }

    // Creates a new log when none is cached or the cached one's scope was disposed
    final override val log: Logger
        get() {
            var current = cachedLog
            if (current == null || current.scope.disposed) {
                current = createLog()
                cachedLog = current
            }
            return current
        }

    /**
     * Gives an empty string before any log exists and never forces creation.
     */
    override fun toString() = cachedLog?.toString() ?: ""

}
