/*
 * Runs a loyalty transaction's onAmount callback for one request, either inline or through an
 * AmountTask under a temporary thread name. invoke calls runCallback, which casts the request's
 * action to LoyaltyTransaction, stores the current callback id and inspects the current handler.
 * When that handler is a ThreadedHandler that does not rename threads, the callback runs inline:
 * the id joins the request's pending ids, onAmount runs, and a CallbackRecord is built, taken by
 * the request and recorded in the handler's execStats. Otherwise an AmountTask built from the same
 * inputs runs through runWithThreadName. The $jacocoData writes only flag which branches ran and
 * never change control flow.
 */
package io.renbeza.client.meta.request

import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.meta.dispatch.CallbackDispatcher
import io.renbeza.client.meta.dispatch.CallbackIdRules
import io.renbeza.client.meta.dispatch.CallbackRecord
import io.renbeza.client.meta.dispatch.ClientHolder
import io.renbeza.client.meta.dispatch.PendingResponse
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.dispatch.ThreadedHandler
import io.renbeza.client.meta.dispatch.takePending
import io.renbeza.client.meta.dispatch.withStackTrace
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.runWithThreadName
import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.transaction.LoyaltyTransaction

import java.lang.invoke.MethodHandles


import org.jacoco.agent.rt.internal_aeaf9ab.Offline
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

/**
 * Holds everything one onAmount dispatch needs; implementing () -> Unit lets it be passed wherever
 * a plain Kotlin function is expected.
 */
class AmountCallback(
    private val request: RequestImpl,
    private val token: LoyaltyToken,
    private val pending: PendingResponse<Amount>,
    private val message: Message2)
    : () -> Unit {

    /**
     * Slot 0 is flagged on construction; later slots are flagged as each branch of runCallback is
     * reached.
     */
    init {
        val `$jacocoData` = AmountCallbackProbes.get() as BooleanArray
        `$jacocoData`[0] = true
    }

    /**
     * Every early exit uses return@dispatch, so slot 49 is flagged on all paths that do not throw.
     */
    fun runCallback() {
        val `$jacocoData` = AmountCallbackProbes.get() as BooleanArray
        // The cast throws ClassCastException before any dispatch work if the request's action is
        // not a LoyaltyTransaction.
        val transaction = request.info.action as LoyaltyTransaction
        run dispatch@{
            if (request == null) {
                `$jacocoData`[1] = true
                return@dispatch
            }
            // A null from storeCallbackId stops the dispatch with an IllegalStateException built
            // through withStackTrace on the current client instance.
            val callbackId = CallbackDispatcher.storeCallbackId(CallbackDispatcher.currentCallbackId(), null) ?: run {
                val clientInstance = ClientHolder.clientInstance
                `$jacocoData`[46] = true
                val failure = IllegalStateException("!callback", null).withStackTrace(clientInstance)
                `$jacocoData`[48] = true
                throw (failure)
            }
            // The qualified id is used only in the disposed-request warning and passed on to
            // AmountTask.
            val formattedId = CallbackIdRules.formatId(callbackId, qualify = true)
            val handler = CallbackDispatcher.currentHandler
            // unconventionalThread is the negation of onThread and goes into every CallbackRecord;
            // onThread also picks the restored name's suffix below.
            val onThread = CallbackDispatcher.isOnHandlerThread(handler)
            val unconventionalThread = (!onThread)
            // Only a ThreadedHandler can run the callback inline; any other handler, or none,
            // leaves handlerImpl null and goes straight to the thread-renaming path.
            val handlerImpl = if (handler is ThreadedHandler) {
                `$jacocoData`[2] = true
                handler
            } else {
                `$jacocoData`[3] = true
                null
            }
            if (handlerImpl == null) {
                `$jacocoData`[4] = true
            } else {
                if (!handlerImpl.threadNaming) {
                    // The handler does not rename its thread, so the callback runs right here
                    `$jacocoData`[6] = true
                    val requestDisposed = if (request.disposed) {
                        `$jacocoData`[15] = true
                        true
                    } else {
                        `$jacocoData`[16] = true
                        false
                    }
                    if ((!requestDisposed)) {
                        `$jacocoData`[17] = true
                    } else {
                        // Callback 110 is still dispatched after the request is disposed
                        if (callbackId != CALLBACK_ON_FAILURE) {
                            // A disposed request whose callback id is not CALLBACK_ON_FAILURE is
                            // never dispatched; at most a level-5 warning is logged, and only when
                            // a logger exists and accepts that level.
                            val logger = CallbackDispatcher.logger
                            if (logger == null) {
                                `$jacocoData`[19] = true
                                return@dispatch
                            }
                            if (!logger.isLoggable(5)) {
                                `$jacocoData`[20] = true
                                return@dispatch
                            }
                            val warning = "!dispatch: $formattedId ~ $request"
                            val client = CallbackDispatcher.context
                            `$jacocoData`[21] = true
                            val entry = logger.entry(
                                IllegalStateException(warning, null).withStackTrace(client),
                                "Cannot dispatch, disposed: %s ~ %s", formattedId, request
                            )
                            // logger.entry may return a LogEntry, null or another object; a
                            // LogEntry goes to logEntry, another object to log, and null logs
                            // nothing.
                            if (entry is LogEntry) {
                                logger.logEntry(logger.tag(), 5, entry)
                                `$jacocoData`[23] = true
                                return@dispatch
                            }
                            if (entry == null) {
                                `$jacocoData`[24] = true
                                return@dispatch
                            }
                            logger.log(logger.tag(), 5, entry)
                            `$jacocoData`[25] = true
                            return@dispatch
                        }
                        `$jacocoData`[18] = true
                    }
                    // The id is added before onAmount runs, so it is among the request's pending
                    // ids for the whole call; a null set is skipped.
                    val activeCallbacks = request.pendingIds
                    if (activeCallbacks == null) {
                        `$jacocoData`[26] = true
                    } else {
                        activeCallbacks.add(callbackId)
                        `$jacocoData`[27] = true
                    }
                    // Taken before the call, so the record's start time covers the callback's full
                    // run on every exit path below.
                    val startTime = System.currentTimeMillis()
                    try {
                        `$jacocoData`[28] = true
                        // pending.onResponse turns the incoming message into the callback that
                        // onAmount receives.
                        transaction.onAmount(request, token, pending.onResponse(message))
                    } catch (failure: Throwable) {
                        try {
                            `$jacocoData`[34] = true
                            `$jacocoData`[35] = true
                            // A thrown failure is stored as the pending exception with flag false
                            // and read back just below, so it goes into the record and on to
                            // raiseSuppressed instead of escaping here.
                            CallbackDispatcher.setPendingException(Pair(failure, false))
                        } catch (rethrown: Throwable) {
                            // If storing the failure itself throws, the record is still built,
                            // taken and logged in execStats before that second throwable is
                            // rethrown.
                            val (cause, suppressed) = CallbackDispatcher.takePendingException()
                            val consumed = CallbackDispatcher.isResumed()
                            val record = CallbackRecord(
                                callbackId, startTime, "exec", consumed,
                                unconventionalThread, requestDisposed, cause
                            )
                            `$jacocoData`[41] = true
                            val pendingCallbacks = request.takePending(record)
                            `$jacocoData`[42] = true
                            pendingCallbacks.remove(callbackId)
                            handlerImpl.execStats.record(record)
                            `$jacocoData`[44] = true
                            CallbackDispatcher.raiseSuppressed(callbackId, cause, suppressed)
                            `$jacocoData`[45] = true
                            throw rethrown
                        }
                        val (cause, suppressed) = CallbackDispatcher.takePendingException()
                        val consumed = CallbackDispatcher.isResumed()
                        val record = CallbackRecord(
                            callbackId, startTime, "exec", consumed,
                            unconventionalThread, requestDisposed, cause
                        )
                        `$jacocoData`[36] = true
                        // The id is removed from the collection takePending returns, matching the
                        // add made before the call.
                        val pendingCallbacks = request.takePending(record)
                        `$jacocoData`[37] = true
                        pendingCallbacks.remove(callbackId)
                        handlerImpl.execStats.record(record)
                        `$jacocoData`[39] = true
                        CallbackDispatcher.raiseSuppressed(callbackId, cause, suppressed)
                        `$jacocoData`[40] = true
                        return@dispatch
                    }
                    // The success path repeats the same bookkeeping, passing whatever
                    // takePendingException yields to raiseSuppressed.
                    val (cause, suppressed) = CallbackDispatcher.takePendingException()
                    val consumed = CallbackDispatcher.isResumed()
                    val record = CallbackRecord(
                        callbackId, startTime, "exec", consumed,
                        unconventionalThread, requestDisposed, cause
                    )
                    `$jacocoData`[29] = true
                    val pendingCallbacks = request.takePending(record)
                    `$jacocoData`[30] = true
                    pendingCallbacks.remove(callbackId)
                    handlerImpl.execStats.record(record)
                    `$jacocoData`[32] = true
                    CallbackDispatcher.raiseSuppressed(callbackId, cause, suppressed)
                    `$jacocoData`[33] = true
                    return@dispatch
                }
                `$jacocoData`[5] = true
            }
            `$jacocoData`[7] = true
            // Example: callback id 42 for request id abc gives the temporary thread name 42-abc.
            val threadName = "${callbackId}-${request.requestId}"
            // The name restored afterwards is the handler's name, or "renbeza-thread" when there
            // is no ThreadedHandler or it has no name. It gets a "!" suffix when called off the
            // handler thread, for example "renbeza-thread!".
            val threadBaseName = if (handlerImpl == null) {
                `$jacocoData`[8] = true
                `$jacocoData`[11] = true
                "renbeza-thread"
            } else {
                val handlerName = handlerImpl.name
                if (handlerName != null) {
                    `$jacocoData`[9] = true
                    handlerName
                } else {
                    `$jacocoData`[10] = true
                    `$jacocoData`[11] = true
                    "renbeza-thread"
                }
            }
            val threadSuffix = if ((!onThread)) {
                `$jacocoData`[12] = true
                "!"
            } else {
                `$jacocoData`[13] = true
                ""
            }
            val restoredThreadName = "$threadBaseName$threadSuffix"
            // AmountTask receives the request, token, pending response and message along with the
            // callback id, formatted id, handler and off-thread flag computed above.
            runWithThreadName(
                threadName, restoredThreadName,
                block = AmountTask(
                    request, callbackId, request, unconventionalThread, handlerImpl,
                    formattedId, transaction, request, token, pending, message
                )
            )
            `$jacocoData`[14] = true
        }
        `$jacocoData`[49] = true
    }

    /**
     * Invoking the object runs the whole dispatch; exceptions from runCallback propagate to the
     * caller.
     */
    override operator fun invoke() {
        val `$jacocoData` = AmountCallbackProbes.get() as BooleanArray
        runCallback()
        `$jacocoData`[50] = true
    }

    /**
     * The array from Offline.getProbes has 51 slots, enough for indices 0 through 50 used above.
     */
    companion object {
        @JvmStatic
        fun `$jacocoInit`(lookup: MethodHandles.Lookup?, name: String?, type: Class<*>?): BooleanArray =
            Offline.getProbes(-7551358072747908960L, "io/renbeza/client/meta/f/p\$a", 51)
    }
}
