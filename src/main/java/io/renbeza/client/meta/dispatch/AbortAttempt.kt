package io.renbeza.client.meta.dispatch

import android.util.Log
import io.renbeza.client.meta.logging.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * Obtains [lock] (blocking once a second of waiting has passed), then aborts [request] if it is
 * still open and neither offline nor in a final state: the abort is reported and a [RetryAction]
 * is dispatched. Otherwise a [FinishAction] is dispatched.
 * Returns whether the abort succeeded.
 */
internal class AbortAttempt(
    private val lock: ReentrantLock,
    private val logger: Logger?,
    private val request: RequestImpl,
    private val controller: RequestManager<*>,
    private val failure: MetaFailure?,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        var lockAcquired = false
        val waitTimeMs = 1000L
        try {
            // An interrupt during this bounded wait is kept on the thread, and the code falls back
            // to the blocking lock.
            lockAcquired = lock.tryLock(waitTimeMs, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // Falls through to the blocking lock below.
            Thread.currentThread().interrupt()
        }
        if (!lockAcquired) {
            if (logger != null && logger.isLoggable(Log.WARN)) {
                logger.entry(IllegalStateException(), "__5dc6a4a5191d0e08d0c70ea9f5fb70622fda495fb0d569355d5b8388223ca32f__%d__0bacc36f488fc7454c57198dab81d61203d32bbd34c2bb8f57649c57ef1bb9ed__", waitTimeMs)?.let {
                    logger.write(logger.tag(), Log.WARN, it)
                }
            }
            // This wait is unbounded, so invoke may block indefinitely. The warning only reports
            // that the one-second wait ran out.
            lock.lock()
        }
        var aborted = false
        try {
            val isHandledDuringConnect = request.info.descriptor.isOffline
            val id = request.id
            val connected = controller.requests.shared.requests
            // An abort is attempted only with a failure and only for a request that is not offline.
            if (failure != null && !isHandledDuringConnect) {
                val isFinal = request.state.final
                if (!isFinal && connected.containsKey(id)) {
                    controller.onAborted(request, failure)
                    val abortLogger = controller.logger
                    if (abortLogger != null && abortLogger.isLoggable(Log.INFO)) {
                        abortLogger.entry("Abort successful: %s -> (%d, %s)", request, failure.detailedCode, failure.message)?.let {
                            abortLogger.write(abortLogger.tag(), Log.INFO, it)
                        }
                    }
                    // Exactly one of RetryAction or FinishAction is dispatched, both with code
                    // 320.
                    controller.post(request, 320, RetryAction(request, controller, failure))
                    aborted = true
                }
            }
            if (!aborted) {
                if (failure != null) {
                    // A null failure always finishes without a warning.
                    controller.logger.delegate.log(Log.WARN, "Abort unsuccessful: %s -> (%d, %s)", request, failure.detailedCode, failure.message)
                }
                controller.post(request, 320, FinishAction(controller, request))
            }
            return aborted
        } finally {
            // Every path reaching here holds the lock, taken either by tryLock or by lock().
            lock.unlock()
        }
    }
}
