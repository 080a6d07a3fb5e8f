/*
 * Runs one amount callback for a loyalty transaction as a () -> Unit task, skipping it when the
 * target is disposed. runTask decides whether to dispatch, marks the callback id pending on the
 * request, and calls transaction.onAmount with the response built from the message. Then, on every
 * path that ran the callback, it builds a CallbackRecord, clears the pending id, feeds handler
 * stats and hands the captured failure state to CallbackDispatcher.raiseSuppressed. Failures
 * travel through CallbackDispatcher's pending exception slot, which is set before it is taken
 * back.
 */
package io.renbeza.client.meta.request

import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.meta.dispatch.CallbackDispatcher
import io.renbeza.client.meta.dispatch.CallbackRecord
import io.renbeza.client.meta.dispatch.PendingResponse
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.dispatch.ThreadedHandler
import io.renbeza.client.meta.dispatch.takePending
import io.renbeza.client.meta.dispatch.withStackTrace
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.transaction.LoyaltyTransaction

import java.lang.invoke.MethodHandles


import org.jacoco.agent.rt.internal_aeaf9ab.Offline
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

/**
 * request may be null, in which case no pending id is added or removed; handlerImpl may be null,
 * in which case no stats are recorded; callbackRequest is the non-null request handed to onAmount.
 */
class AmountTask(
    private val target: Any?,
    private val callbackId: Int,
    private val request: RequestImpl?,
    private val unconventionalThread: Boolean,
    private val handlerImpl: ThreadedHandler?,
    private val formattedId: String,
    private val transaction: LoyaltyTransaction,
    private val callbackRequest: RequestImpl,
    private val token: LoyaltyToken,
    private val pending: PendingResponse<Amount>,
    private val message: Message2)
    : () -> Unit {

    init {
        val `$jacocoData` = AmountTaskProbes.get() as BooleanArray
        `$jacocoData`[0] = true
    }

    fun runTask() {
        val `$jacocoData` = AmountTaskProbes.get() as BooleanArray
        // Only a Disposable target can be disposed; any other target, including null, counts as
        // live.
        val disposable = if (target is Disposable) {
            `$jacocoData`[1] = true
            target
        } else {
            `$jacocoData`[2] = true
            null
        }
        // disposedTask is true only when the target is a Disposable whose disposed flag is set; it
        // both gates dispatch and is copied into each CallbackRecord.
        val disposedTask = if (disposable == null) {
            `$jacocoData`[3] = true
            `$jacocoData`[6] = true
            false
        } else if (disposable.disposed) {
            `$jacocoData`[5] = true
            true
        } else {
            `$jacocoData`[4] = true
            `$jacocoData`[6] = true
            false
        }
        run dispatch@{
            if ((!disposedTask)) {
                `$jacocoData`[7] = true
            } else {
                // Callback 110 is still dispatched after the target is disposed
                if (callbackId != CALLBACK_ON_FAILURE) {
                    // A disposed task with any other id is dropped. The warning is logged at level
                    // 5 only when a logger exists and allows that level, and control jumps to the
                    // end without recording stats or touching pending ids.
                    val logger = CallbackDispatcher.logger
                    if (logger == null) {
                        `$jacocoData`[9] = true
                        return@dispatch
                    }
                    if (!logger.isLoggable(5)) {
                        `$jacocoData`[10] = true
                        return@dispatch
                    }
                    val warning = "!dispatch: $formattedId ~ $target"
                    val client = CallbackDispatcher.context
                    `$jacocoData`[11] = true
                    // The IllegalStateException is only built to carry a stack trace for the log
                    // entry and is never thrown; a LogEntry result goes through logEntry, null is
                    // discarded, and anything else goes through log.
                    val entry = logger.entry(
                        IllegalStateException(warning, null).withStackTrace(client),
                        "Cannot dispatch, disposed: %s ~ %s", formattedId, target
                    )
                    if (entry is LogEntry) {
                        logger.logEntry(logger.tag(), 5, entry)
                        `$jacocoData`[13] = true
                        return@dispatch
                    }
                    if (entry == null) {
                        `$jacocoData`[14] = true
                        return@dispatch
                    }
                    logger.log(logger.tag(), 5, entry)
                    `$jacocoData`[15] = true
                    return@dispatch
                }
                `$jacocoData`[8] = true
            }
            val pendingRequest = request
            if (pendingRequest == null) {
                `$jacocoData`[16] = true
            } else {
                // The id is added before the callback runs and removed afterwards after
                // takePending, so while onAmount executes the request lists it as outstanding.
                val activeCallbacks = pendingRequest.pendingIds
                if (activeCallbacks == null) {
                    `$jacocoData`[17] = true
                } else {
                    activeCallbacks.add(callbackId)
                    `$jacocoData`[18] = true
                }
            }
            // startTime is read before onAmount and passed into each CallbackRecord.
            val startTime = System.currentTimeMillis()
            try {
                `$jacocoData`[19] = true
                `$jacocoData`[20] = true
                `$jacocoData`[21] = true
                `$jacocoData`[22] = true
                // pending.onResponse(message) is evaluated before onAmount, so a failure while
                // building the response is caught by the same handler as one thrown by the
                // callback.
                transaction.onAmount(callbackRequest, token, pending.onResponse(message))
            } catch (failure: Throwable) {
                try {
                    `$jacocoData`[30] = true
                    `$jacocoData`[31] = true
                    // The failure is not rethrown here; it is parked in CallbackDispatcher as a
                    // pair with false, then read back below by takePendingException and passed to
                    // raiseSuppressed.
                    CallbackDispatcher.setPendingException(Pair(failure, false))
                } catch (rethrown: Throwable) {
                    // If parking the failure itself throws, the same bookkeeping still runs, so
                    // the pending id is still removed and stats are still recorded, and the second
                    // throwable is rethrown after raiseSuppressed.
                    val (cause, suppressed) = CallbackDispatcher.takePendingException()
                    val consumed = CallbackDispatcher.isResumed()
                    val record = CallbackRecord(
                        callbackId, startTime, "exec", consumed,
                        unconventionalThread, disposedTask, cause
                    )
                    val recordRequest = request
                    if (recordRequest == null) {
                        `$jacocoData`[40] = true
                    } else {
                        `$jacocoData`[41] = true
                        val pendingCallbacks = recordRequest.takePending(record)
                        `$jacocoData`[42] = true
                        pendingCallbacks.remove(callbackId)
                        `$jacocoData`[43] = true
                    }
                    val statsHandler = handlerImpl
                    if (statsHandler == null) {
                        `$jacocoData`[44] = true
                    } else {
                        statsHandler.execStats.record(record)
                        `$jacocoData`[45] = true
                    }
                    CallbackDispatcher.raiseSuppressed(callbackId, cause, suppressed)
                    `$jacocoData`[46] = true
                    throw rethrown
                }
                // Bookkeeping after a failure was parked; this path returns normally and leaves
                // the failure to raiseSuppressed.
                val (cause, suppressed) = CallbackDispatcher.takePendingException()
                val consumed = CallbackDispatcher.isResumed()
                val record = CallbackRecord(
                    callbackId, startTime, "exec", consumed,
                    unconventionalThread, disposedTask, cause
                )
                val recordRequest = request
                if (recordRequest == null) {
                    `$jacocoData`[32] = true
                } else {
                    `$jacocoData`[33] = true
                    // takePending receives the record and returns a collection from which this
                    // callback's id is then removed.
                    val pendingCallbacks = recordRequest.takePending(record)
                    `$jacocoData`[34] = true
                    pendingCallbacks.remove(callbackId)
                    `$jacocoData`[35] = true
                }
                val statsHandler = handlerImpl
                if (statsHandler == null) {
                    `$jacocoData`[36] = true
                } else {
                    statsHandler.execStats.record(record)
                    `$jacocoData`[37] = true
                }
                CallbackDispatcher.raiseSuppressed(callbackId, cause, suppressed)
                `$jacocoData`[38] = true
                return@dispatch
            }
            // Normal completion: takePendingException is still read, so whatever the dispatcher
            // holds is recorded as the cause and passed on.
            val (cause, suppressed) = CallbackDispatcher.takePendingException()
            val consumed = CallbackDispatcher.isResumed()
            val record = CallbackRecord(
                callbackId, startTime, "exec", consumed,
                unconventionalThread, disposedTask, cause
            )
            val recordRequest = request
            if (recordRequest == null) {
                `$jacocoData`[23] = true
            } else {
                `$jacocoData`[24] = true
                val pendingCallbacks = recordRequest.takePending(record)
                `$jacocoData`[25] = true
                pendingCallbacks.remove(callbackId)
                `$jacocoData`[26] = true
            }
            val statsHandler = handlerImpl
            if (statsHandler == null) {
                `$jacocoData`[27] = true
            } else {
                statsHandler.execStats.record(record)
                `$jacocoData`[28] = true
            }
            // raiseSuppressed is called only after the record has been handed to the request and
            // to the stats handler, so that bookkeeping is done before it runs.
            CallbackDispatcher.raiseSuppressed(callbackId, cause, suppressed)
            `$jacocoData`[29] = true
        }
        `$jacocoData`[39] = true
    }

    /**
     * Lets the task be posted wherever a () -> Unit is expected; it only delegates to runTask.
     */
    override operator fun invoke() {
        val `$jacocoData` = AmountTaskProbes.get() as BooleanArray
        runTask()
        `$jacocoData`[47] = true
    }

    companion object {
        @JvmStatic
        fun `$jacocoInit`(lookup: MethodHandles.Lookup?, name: String?, type: Class<*>?): BooleanArray =
            Offline.getProbes(7312489573628125832L, "io/renbeza/client/meta/f/p\$a\$a", 48)
    }
}
