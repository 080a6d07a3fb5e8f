/*
 * Wraps the same abort decision as AbortRequest in a ReentrantLock. It waits up to one second for
 * the lock, then logs at level 5 and blocks until the lock is free. It then builds and logs the
 * failure and either finishes the request or hands it to the engine abort. Because unlock sits in
 * finally, every return, including the early engine return, releases the lock.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.ProcessingAction
import io.renbeza.client.RequestState
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import io.renbeza.client.Failures

/**
 * Runs the abort decision while holding lock and returns the outcome paired with the failure used,
 * whether that outcome comes from failing it here, the engine abort or false.
 */
internal class LockedRequestAction(val lock: ReentrantLock, val logger: Logger?, val request: RequestImpl, val code: Int, val text: String, val manager: RequestManager<*>, val coerced: Boolean): () -> Any? {
    override fun invoke(): Any? {
        val waitStarted = System.currentTimeMillis()
        val lockTimeout = 1000L
        val lockMissed = try {
            !lock.tryLock(lockTimeout, TimeUnit.MILLISECONDS)
        } catch (ex: InterruptedException) {
            Thread.currentThread().interrupt()
            true
        }
        // Falls back to a blocking lock when the timed attempt did not succeed
        if (lockMissed) {
            if (logger != null && logger.isEnabled(5)) {
                val entry = logger.format(IllegalStateException(), "__5dc6a4a5191d0e08d0c70ea9f5fb70622fda495fb0d569355d5b8388223ca32f__%d__0bacc36f488fc7454c57198dab81d61203d32bbd34c2bb8f57649c57ef1bb9ed__", lockTimeout)
                if (entry is LogEntry) logger.log(logger.tag, 5, entry)
                else if (entry != null) logger.log(logger.tag, 5, entry)
            }
            // lock() ignores interrupts and has no limit, so both paths hold the lock before the
            // try block, whose finally depends on that to unlock safely.
            lock.lock()
        }
        try {
            val failed = MetaFailure(requestId = request.requestId, code = Failures.ABORTED, detailedCode = code, message = text)
            val logger = manager.logger
            if (logger != null && logger.isEnabled(4)) {
                val entry = logger.format("Abort %s client for %srequest: %s -> (%d, %s)",
                        if (coerced) "coerced for" else "requested by",
                        if (request.submittedAt != null) "submitted " else "",
                        request,
                        failed.detailedCode,
                        failed.message
                )
                if (entry is LogEntry) logger.log(logger.tag, 4, entry)
                else if (entry != null) logger.log(logger.tag, 4, entry)
            }
            // Example: a PROCESSING request that is readOnly and whose action is not a
            // ProcessingAction yields true and is finished below. A writable one returns the
            // engine result directly from inside the try.
            val abort = when (request.state) {
                RequestState.PENDING ->
                    true
                RequestState.PROCESSING -> when {
                    request.action !is ProcessingAction && request.readOnly ->
                        true
                    else ->
                        return Pair(manager.proxy.abortRequest(request, failed), failed)
                }
                else ->
                    false
            }
            if (abort) manager.finish(request, null, failed)
            return Pair(abort, failed)
        } finally {
            lock.unlock()
            val waitEnded = System.currentTimeMillis()
        }
    }
}
