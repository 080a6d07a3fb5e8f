/*
 * Starts a target-app selection for the current client inside callback-dispatch bookkeeping, and
 * reports any failure of that start back to the caller. invoke reserves a callback id, then runs a
 * local execute either inline or under a thread name. execute skips disposed holders unless the id
 * is the failure id, tracks the id in pendingIds and records a CallbackRecord. Any throwable
 * escaping this first pass is logged and then delivered to the callback in a second pass that
 * repeats the same steps with a fresh id. CallbackDispatcher holds the shared pending-exception
 * slot: catch blocks set it and finally blocks take it.
 */
package io.renbeza.client.meta.dispatch

import android.content.Context
import android.os.Handler
import io.renbeza.client.CallerCallback
import io.renbeza.client.Client
import io.renbeza.client.Entity
import io.renbeza.client.RenbezaOnTargetApps
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.process.runWithThreadName
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

/**
 * A zero-argument function object, so it can be run wherever a () -> Unit is expected. Its fields
 * go unchanged to startSelection, and callback also receives the failure.
 */
class TargetAppsLaunch(
    private val apps: RenbezaOnTargetApps,
    private val context: Context,
    private val set: Set<RenbezaTargetApp>,
    private val label: String,
    private val function: (RenbezaClient?) -> Handler,
    private val callback: CallerCallback<Client>
) : () -> Unit {

    /**
     * Runs in two phases: the launch, then failure delivery only if the launch produced a
     * throwable.
     */
    override fun invoke() {
        val holder = ClientHolder.clientInstance
        // Nothing is launched when no client exists; the error stays null, so no failure is
        // reported to the caller either.
        val error: Throwable? = if (holder == null) null else try {
            // A null id throws here, and the catch below turns it into the error that is reported
            // to the caller.
            val id = CallbackDispatcher.storeCallbackId(CallbackDispatcher.currentCallbackId(), null)
                ?: throw IllegalStateException("!callback", null).withStackTrace(holder)

            // The formatted id is used only in the disposed log message.
            val formattedId = CallbackIdRules.formatId(id, true)
            val currentHandler = CallbackDispatcher.currentHandler
            // Being off the handler thread is stored in the record and adds a "!" to the thread
            // name.
            val onHandlerThread = CallbackDispatcher.isOnHandlerThread(currentHandler)
            val offThread = !onHandlerThread
            val handler = currentHandler as? NamedHandler
            val request = holder as? ActiveRequest

            // A local function, so the same captured values serve both the inline run and the
            // named-thread run.
            fun execute() {
                // A holder that is not Disposable counts as not disposed.
                val disposed = (holder as? Disposable)?.disposed == true
                // callback id 110 is still dispatched when disposed
                if (disposed && id != CALLBACK_ON_FAILURE) {
                    val logger = CallbackDispatcher.logger
                    // Level 5 is checked first, so the exception and its stack trace are built
                    // only when the entry will be logged.
                    if (logger != null && logger.isLoggable(5)) {
                        val entry = logger.createEntry(
                            IllegalStateException("!dispatch: $formattedId ~ $holder", null)
                                .withStackTrace(CallbackDispatcher.context),
                            "Cannot dispatch, disposed: %s ~ %s", formattedId, holder
                        )
                        // The entry's type picks the logging call, and a null entry logs nothing.
                        if (entry is LogEntry) {
                            logger.logEntry(logger.tag, 5, entry)
                        } else if (entry != null) {
                            logger.logEntryArgs(logger.tag, 5, entry)
                        }
                    }
                    // No record is made and pendingIds is not touched for a skipped dispatch.
                    return
                }
                // The id stays in pendingIds only while the launch runs, because the finally block
                // removes it.
                request?.pendingIds?.add(id)
                val dispatchTime = System.currentTimeMillis()
                try {
                    // The selection opens the client for the first options the apps answer with.
                    LaunchTargetSelectionActivity.startSelection(apps, context, set, label, function, callback)
                } catch (thrown: Throwable) {
                    // The throwable is not rethrown. It is parked with the flag false and read
                    // back in the finally block.
                    CallbackDispatcher.setPendingException(Pair(thrown, false))
                } finally {
                    // Taking the slot in finally clears it whether or not the launch threw.
                    val (pending, intercepted) = CallbackDispatcher.takePendingException()
                    // The same record goes to both the request's stats and the handler's stats.
                    val stat = CallbackRecord(
                        id, dispatchTime, "exec", CallbackDispatcher.isResumed, offThread, disposed, pending
                    )
                    request?.let {
                        it.execStats.record(stat)
                        it.pendingIds.remove(id)
                    }
                    handler?.execStats?.record(stat)
                    // Anything thrown here leaves execute and is caught below as the launch error.
                    CallbackDispatcher.raiseSuppressed(id, pending, intercepted)
                }
            }

            // Runs inline only for a NamedHandler with threadNaming off. Without a NamedHandler,
            // it always uses a named thread.
            if (handler != null && !handler.threadNaming) {
                execute()
            } else {
                // For example, id 7 with uuidText "ab" gives "7-ab", and with no request it gives
                // "7".
                val threadId = if (request != null) "$id-${request.requestKey.uuidText}" else id.toString()
                // For example, no handler while off the handler thread gives "renbeza-thread!".
                val threadName = (handler?.name ?: "renbeza-thread") + (if (onHandlerThread) "" else "!")
                runWithThreadName(threadId, threadName) { execute() }
            }
            // A null result means the launch pass finished without an escaping throwable.
            null
        } catch (thrown: Throwable) {
            // Logged at level 6 with an unformatted id, because the failure may have happened
            // before any id existed.
            CallbackDispatcher.logger?.log(
                6, thrown, "Suppressed %s callback exception: %s -> %s",
                Entity.POS, CallbackIdRules.formatId(null), holder
            )
            thrown
        }

        // a failed launch is reported to the caller through the same dispatch path
        if (error != null) {
            // The client is read again; if it is gone by now, the failure is not delivered.
            val failureHolder = ClientHolder.clientInstance
            if (failureHolder != null) {
                // This pass passes 0 where the first passed null. It has no surrounding catch, so
                // a null id throws out of invoke.
                val id = CallbackDispatcher.storeCallbackId(CallbackDispatcher.currentCallbackId(), 0)
                    ?: throw IllegalStateException("!callback", null).withStackTrace(failureHolder)

                val formattedId = CallbackIdRules.formatId(id, true)
                val currentHandler = CallbackDispatcher.currentHandler
                val onHandlerThread = CallbackDispatcher.isOnHandlerThread(currentHandler)
                val offThread = !onHandlerThread
                val handler = currentHandler as? NamedHandler
                val request = failureHolder as? ActiveRequest

                fun execute() {
                    val disposed = (failureHolder as? Disposable)?.disposed == true
                    // callback id 110 is still dispatched when disposed
                    if (disposed && id != CALLBACK_ON_FAILURE) {
                        val logger = CallbackDispatcher.logger
                        if (logger != null && logger.isLoggable(5)) {
                            val entry = logger.createEntry(
                                IllegalStateException("!dispatch: $formattedId ~ $failureHolder", null)
                                    .withStackTrace(CallbackDispatcher.context),
                                "Cannot dispatch, disposed: %s ~ %s", formattedId, failureHolder
                            )
                            if (entry is LogEntry) {
                                logger.logEntry(logger.tag, 5, entry)
                            } else if (entry != null) {
                                logger.logEntryArgs(logger.tag, 5, entry)
                            }
                        }
                        return
                    }
                    request?.pendingIds?.add(id)
                    val dispatchTime = System.currentTimeMillis()
                    try {
                        // The caller gets no client and a MetaFailure built from the launch error.
                        callback.invoke(null, MetaFailure.from(error))
                    } catch (thrown: Throwable) {
                        CallbackDispatcher.setPendingException(Pair(thrown, false))
                    } finally {
                        val (pending, intercepted) = CallbackDispatcher.takePendingException()
                        val stat = CallbackRecord(
                            id, dispatchTime, "exec", CallbackDispatcher.isResumed, offThread, disposed, pending
                        )
                        // The record is handed to takePending, and the id is removed from its
                        // result.
                        request?.let { it.takePending(stat).remove(id) }
                        handler?.execStats?.record(stat)
                        // This pass has no outer catch, so anything thrown here leaves invoke.
                        CallbackDispatcher.raiseSuppressed(id, pending, intercepted)
                    }
                }

                // Uses the same inline or named-thread choice as the launch pass.
                if (handler != null && !handler.threadNaming) {
                    execute()
                } else {
                    val threadId = if (request != null) "$id-${request.requestKey.uuidText}" else id.toString()
                    val threadName = (handler?.name ?: "renbeza-thread") + (if (onHandlerThread) "" else "!")
                    runWithThreadName(threadId, threadName) { execute() }
                }
            }
        }
    }
}
