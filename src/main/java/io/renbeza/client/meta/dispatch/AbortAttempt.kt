package io.renbeza.client.meta.dispatch

import android.util.Log
import io.renbeza.client.RequestState
import io.renbeza.client.meta.logging.Logger3
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * Obtains [lock] (blocking once a second of waiting has passed), then aborts [request] if it is
 * still connected and neither handled during connect nor in a final state: the request is marked
 * aborted and a [RetryAction] is dispatched. Otherwise a [FinishAction] is dispatched.
 * Returns whether the abort succeeded.
 */
internal class AbortAttempt(
    private val lock: ReentrantLock,
    private val logger: Logger3?,
    private val request: ActiveRequest,
    private val controller: RequestController,
    private val failure: MetaFailure?,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        var lockAcquired = false
        val waitTimeMs = 1000L
        try {
            // An interrupt during this bounded wait is swallowed, and the code falls back to the
            // blocking lock.
            lockAcquired = lock.tryLock(waitTimeMs, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // Falls through to the blocking lock below.
        }
        if (!lockAcquired) {
            if (logger != null && logger.isLoggable(Log.WARN)) {
                logger.warn(IllegalStateException(), "__5dc6a4a5191d0e08d0c70ea9f5fb70622fda495fb0d569355d5b8388223ca32f__%d__0bacc36f488fc7454c57198dab81d61203d32bbd34c2bb8f57649c57ef1bb9ed__", waitTimeMs)?.let {
                    logger.write(logger.tag(), Log.WARN, it)
                }
            }
            // This wait is unbounded, so invoke may block indefinitely. The warning only reports
            // that the one-second wait ran out.
            lock.lock()
        }
        var aborted = false
        try {
            val isHandledDuringConnect = request.isHandledDuringConnect
            val id = request.id
            val connected = controller.requestStore.registry.connected
            val pending = controller.requestStore.registry.pending
            // An abort is attempted only with a failure and only if the request was not handled
            // during connect.
            if (failure != null && !isHandledDuringConnect) {
                // A request missing from pending counts as not final.
                val isFinal = pending[id]?.state?.final == true
                if (!isFinal && connected.containsKey(id)) {
                    controller.updateRecord(request, RequestState.ABORTED)
                    val abortLogger = controller.logger
                    if (abortLogger != null && abortLogger.isLoggable(Log.INFO)) {
                        abortLogger.info("Abort successful: %s -> (%d, %s)", request, failure.detailedCode, failure.message)?.let {
                            abortLogger.write(abortLogger.tag(), Log.INFO, it)
                        }
                    }
                    // Exactly one of RetryAction or FinishAction is dispatched, both with code
                    // 320.
                    controller.dispatchCall(request, 320, false, RetryAction(request, controller, failure))
                    aborted = true
                }
            }
            if (!aborted) {
                if (failure != null) {
                    // A null failure always finishes without a warning.
                    controller.logger.delegate.log(Log.WARN, "Abort unsuccessful: %s -> (%d, %s)", request, failure.detailedCode, failure.message)
                }
                controller.dispatchCall(request, 320, false, FinishAction(controller, request))
            }
            return aborted
        } finally {
            // Every path reaching here holds the lock, taken either by tryLock or by lock().
            lock.unlock()
        }
    }
}
