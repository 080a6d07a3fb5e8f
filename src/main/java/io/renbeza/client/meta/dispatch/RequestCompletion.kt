/*
 * Completes one request while holding a shared lock: invoking the object settles the final state
 * and value, passes them to the manager's finish, and returns an outcome code with that value.
 * When the manager's processed record for the request id is COMPLETED, the state comes from that
 * record. Otherwise it comes from this object's own failure and result. Delivery happens at once
 * except for outcome 3, which waits for an activity observer or a scheduled timer. A request
 * already in a final state is left alone.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.RequestState
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

internal class RequestCompletion(
    private val lock: ReentrantLock,
    private val logger: Logger?,
    private val active: RequestImpl,
    private val manager: RequestManager<*>,
    private val requestKey: String,
    private val failure: Any?,
    private val result: Any?,
    private val activity: ActivityTracker,
) : () -> Pair<Int, Any?> {

    override fun invoke(): Pair<Int, Any?> {
        // Waits at most one second for the lock; an interrupt restores the thread's interrupt flag
        // and counts as a failed attempt.
        val lockResult = try { lock.tryLock(1000, TimeUnit.MILLISECONDS) } catch (e: InterruptedException) { Thread.currentThread().interrupt(); false }
        if (!lockResult) {
            // A failed attempt is logged at level 5 with a fresh exception for its stack trace,
            // then the code blocks until the lock is free, so the body always runs holding it.
            if (logger != null && logger.isLoggable(5)) {
                val entry = logger.causedEntryOf(
                    IllegalStateException(),
                    "__5dc6a4a5191d0e08d0c70ea9f5fb70622fda495fb0d569355d5b8388223ca32f__%d__0bacc36f488fc7454c57198dab81d61203d32bbd34c2bb8f57649c57ef1bb9ed__",
                    1000L
                )
                // The logger may hand back a structured entry or a plain message, each emitted
                // through its own call; a null entry is dropped.
                if (entry is LogEntry) {
                    logger.emit(logger.tag(), 5, entry)
                } else if (entry != null) {
                    logger.emitMessage(logger.tag(), 5, entry)
                }
            }
            lock.lock()
        }

        try {
            // Nothing is delivered for a request that is already final, and the caller gets
            // outcome 0 with a null value.
            if (active.state.final) {
                manager.logger.logFormat(5, "Request already final, ignoring result: '%s' -> %s: %s", requestKey, active, failure ?: result)
                return 0 to null
            }

            val record = manager.requests.shared.processed[active.id]
            // Each branch yields the state, the value to deliver and the chunked flag that decides
            // outcome 0 below.
            val (state, callResult, chunked) = when (record?.state) {
                RequestState.COMPLETED -> when (val recordResult = record!!.result) {
                    is MetaFailure -> {
                        val managerLogger = manager.logger
                        if (managerLogger.isLoggable(3)) {
                            val (alreadyFailed, cause) = when {
                                // The failure counts as already recorded when it is the same error
                                // instance the record holds; then no separate cause is attached to
                                // the log entry.
                                recordResult.error != null && recordResult.error === failure.asThrowable() -> true to null
                                failure is Throwable -> false to failure
                                active.chunked -> false to recordResult.asFailureException()
                                else -> false to null
                            }
                            val entry = if (alreadyFailed) {
                                managerLogger.entryOf("Request already failed: '%s' -> %s: %s", requestKey, active, recordResult)
                            } else {
                                managerLogger.causedEntryOf(cause, "Request already failed, ignoring failure: '%s' -> %s: %s -> %s", requestKey, active, failure, recordResult)
                            }
                            if (entry is LogEntry) {
                                managerLogger.emit(managerLogger.tag(), 3, entry)
                            } else if (entry != null) {
                                managerLogger.emitMessage(managerLogger.tag(), 3, entry)
                            }
                        }
                        Triple(RequestState.FAILED, recordResult, active.chunked)
                    }
                    else -> {
                        // The recorded result wins, this object's result is used only when the
                        // record holds null, and an incoming failure is only logged.
                        val finalResult = recordResult ?: result
                        val managerLogger = manager.logger
                        if (failure != null && managerLogger.isLoggable(3)) {
                            val entry = managerLogger.causedEntryOf(
                                failure.asThrowable(),
                                "Request already completed, ignoring failure: '%s' -> %s: %s -> %s",
                                requestKey, active, failure, finalResult
                            )
                            if (entry is LogEntry) {
                                managerLogger.emit(managerLogger.tag(), 3, entry)
                            } else if (entry != null) {
                                managerLogger.emitMessage(managerLogger.tag(), 3, entry)
                            }
                        }
                        Triple(RequestState.SUCCEEDED, finalResult, false)
                    }
                }
                else -> {
                    val finalState =  if (failure != null) RequestState.FAILED else RequestState.SUCCEEDED
                    // The failure is preferred over the result as the value returned.
                    val finalResult = failure ?: result
                    Triple(finalState, finalResult, false)
                }
            }

            val killResumed = active.options.resumedDeadline ?: 0L
            // Conditions are checked in order. With key "B", no retries, a live client, no
            // matching request, a descriptor that must remain in background and a resumedDeadline
            // of 5000, the result is 3 and delivery waits up to 5000 ms. A null deadline gives 2
            // instead.
            val outcome = when {
                chunked -> 0
                requestKey != "B" -> 1
                // A retried request is not held back again.
                active.retries != null -> 2
                manager.client.isDisposed -> 1
                manager.findRequests(RequestManager.RequestClassifier(active)).firstOrNull() != null -> 2
                !active.info.descriptor.isMustRemainInBackground -> 1
                killResumed != 0L -> 3
                else -> 2
            }
            val failed = state == RequestState.FAILED
            // The value travels as the result on success and as the failure on failure, never as
            // both.
            val deliver = { manager.finish(active, if (failed) null else callResult, if (failed) callResult else null) }
            // Only outcome 3 delivers later: once the host app resumes or goes away, or at the deadline.
            if (outcome >= 3) {
                var task: Runnable? = null
                val observer = { resumed: Boolean?, disposing: Boolean?, _: Boolean? ->
                    (resumed == true || disposing == true).also { if (it) { task?.let(MainScheduler::cancel); deliver() } }
                }
                // The timer is armed only when the observer was registered; the timer removes the
                // observer before delivering, and the observer cancels the timer when it fires
                // first.
                if (activity.addObserver(observer)) {
                    task = MainScheduler.schedule(killResumed, name = "rc:$requestKey") { activity.removeObserver(observer); deliver() }
                }
            } else {
                deliver()
            }

            // The outcome and value are returned even while delivery is still pending.
            return outcome to callResult
        } finally {
            lock.unlock()
        }
    }

}
