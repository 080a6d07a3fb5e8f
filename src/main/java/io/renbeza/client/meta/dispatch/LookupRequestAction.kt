package io.renbeza.client.meta.dispatch

import io.renbeza.client.RequestState
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.getIdString
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * Looks up whether the specified message identifies a request that has been previously
 * tracked.
 *
 * Matches are based on [PendingMessage.name] first, and [PendingMessage.id] second.
 *
 * This operation is performed while taking the shared request lock.
 */
internal class LookupRequestAction(
    private val lock: ReentrantLock,
    private val logger: Logger?,
    private val manager: RequestManager<*>,

    private val pending: PendingMessage,
    /**
     * Whether the match is based on [PendingMessage.name] only, or if it is first based
     * on [PendingMessage.name], and second on [PendingMessage.id].
     */
    private val nameOnly: Boolean,
    ) : () -> Pair<RequestImpl?, Boolean> {

    override fun invoke(): Pair<RequestImpl?, Boolean> {

        val t0 = System.currentTimeMillis()
        // Waits at most one second; an interrupt counts as not locked and falls through to the
        // blocking wait below.
        val locked = try { lock.tryLock(1000, TimeUnit.MILLISECONDS) } catch (e: InterruptedException) { Thread.currentThread().interrupt(); false }
        if (!locked) {
            // The lock was not taken within a second: log it, then wait for it
            if (logger != null && logger.isLoggable(5)) {
                val message = logger.message(
                    IllegalStateException(),
                    "__5dc6a4a5191d0e08d0c70ea9f5fb70622fda495fb0d569355d5b8388223ca32f__%d__0bacc36f488fc7454c57198dab81d61203d32bbd34c2bb8f57649c57ef1bb9ed__",
                    1000L
                )
                // A message that is neither an entry nor null is logged as plain text; null logs
                // nothing.
                if (message is LogEntry) {
                    logger.logEntry(logger.tag, 5, message)
                } else if (message != null) {
                    logger.log(logger.tag, 5, message)
                }
            }
            // This waits with no limit, so from here on the lock is always held, and the finally
            // block releases it.
            lock.lock()
        }
        try {

            val storage = manager.requests.shared;

            val idString = pending.getIdString()

            // Does it match any known request?
            val rep = storage.requests.get(pending.name) ?: if (!nameOnly) {
                storage.requests.get(idString)
            } else {
                null
            }

            // No request found
            if (rep == null) {

                // Has the request been encountered before and processed?
                var tracker = storage.processed.get(pending.name) ?: if (!nameOnly) {
                    storage.processed.get(idString)
                } else {
                    null
                }

                // A tracker past NOT_PROCESSED marks the message as already handled, so false
                // tells the caller to drop it.
                if (tracker != null && tracker.state > RequestState.NOT_PROCESSED) {
                    val managerLogger = manager.logger
                    if (managerLogger != null && managerLogger.isLoggable(4)) {
                        val message = managerLogger.message("Already completed, ignoring: %s", tracker)
                        if (message is LogEntry) {
                            managerLogger.logEntry(managerLogger.tag, 4, message)
                        } else if (message != null) {
                            managerLogger.log(managerLogger.tag, 4, message)
                        }
                    }
                    return Pair(rep, false)
                }
            }

            // True means go on, either with a known request or with a message never completed
            // before.
            return Pair(rep, true)

        } finally {
            lock.unlock()
            val t1 = System.currentTimeMillis()
        }
    }
}
