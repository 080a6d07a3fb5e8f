/*
 * Runs the handler's onProcessing for the active request under a callback id taken from
 * CallbackDispatcher, and records each run as a CallbackRecord. A ThreadedHandler with
 * threadNaming off runs it on the current thread; any other handler runs it inside
 * runWithThreadName. Both branches keep the same order: a disposed request (unless the id is
 * CALLBACK_ON_FAILURE) is only logged; otherwise the id joins pendingIds, the handler runs, any
 * failure is parked through setPendingException, and takePendingException then feeds the record
 * that takePending consumes before raiseSuppressed is called.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.process.runWithThreadName
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

/** Processes a request with an associated thread name. */
class RequestSubmitter(
    private val request: ActiveRequest?,
    private val handler: RequestHandler,
    private val label: String,
): () -> Unit {

    override fun invoke() {
        submit()
    }

    private fun submit() {
        // A null request makes the invocation a no-op before any callback id is stored.
        val activeRequest = request ?: return
        // A null result from storing the dispatcher's current id stops the run with an
        // IllegalStateException, so every later step can rely on a non-null id.
        val callbackId = CallbackDispatcher.storeCallbackId(CallbackDispatcher.currentCallbackId(), null)
            ?: throw IllegalStateException("!callback").withStackTrace(ClientHolder.clientInstance)
        // The formatted name appears only in the disposed-request log message.
        val callbackName = CallbackIdRules.formatId(callbackId, true)
        val callbackHandler = CallbackDispatcher.currentHandler
        val isProcessing = CallbackDispatcher.isOnHandlerThread(callbackHandler)
        // This is the inverse of isProcessing and goes into every CallbackRecord, while
        // isProcessing itself only decides the thread-name suffix.
        val processing = !isProcessing
        // This is null for handlers that are not a ThreadedHandler, which sends them to the
        // named-thread branch.
        val threadedHandler = callbackHandler as? ThreadedHandler
        when {
            // Handlers without thread naming dispatch directly on the current thread
            threadedHandler != null && !threadedHandler.threadNaming -> {
                val disposed = (activeRequest as? Disposable)?.disposed == true
                when {
                    // A CALLBACK_ON_FAILURE id is still dispatched for a disposed request; any
                    // other id is dropped and at most logged.
                    disposed && callbackId != CALLBACK_ON_FAILURE -> {
                        // Without a logger the dropped dispatch leaves no trace.
                        val logger = CallbackDispatcher.logger ?: return
                        if (logger.isLoggable(5)) {
                            val entry = logger.createEntry(IllegalStateException("!dispatch: $callbackName ~ $activeRequest").withStackTrace(CallbackDispatcher.context),
                                "Cannot dispatch, disposed: %s ~ %s", callbackName, activeRequest)
                            // A LogEntry is written, any other non-null entry is printed, and a
                            // null entry is discarded.
                            if (entry is LogEntry) {
                                logger.write(logger.tag(), 5, entry)
                            } else if (entry != null) {
                                logger.print(logger.tag(), 5, entry)
                            }
                        }
                    }
                    else -> {
                        // The id is added before the handler runs, and each path below removes it
                        // again through takePending(record).remove(callbackId).
                        activeRequest.pendingIds.add(callbackId)
                        val dispatchMillis = System.currentTimeMillis()

                        try {
                            // The cast is inside the try, so a request that is not a Request is
                            // handled the same way as a handler failure.
                            handler.onProcessing(activeRequest as Request, label)
                        } catch (err: Throwable) {
                            try {
                                // The failure is parked with a false flag, and the block after
                                // this try drains it into the record.
                                CallbackDispatcher.setPendingException(err to false)
                            } catch (ex: Throwable) {
                                // If parking the failure throws, whatever is pending is still
                                // drained, recorded and raised before the new exception
                                // propagates.
                                val(reportErr, reportShort) = CallbackDispatcher.takePendingException()

                                CallbackRecord(callbackId, dispatchMillis, "exec", CallbackDispatcher.isResumed, processing, disposed, reportErr).let {
                                    activeRequest.takePending(it).remove(callbackId)
                                    threadedHandler.execStats.record(it)
                                }

                                CallbackDispatcher.raiseSuppressed(callbackId, reportErr, reportShort)

                                throw ex
                            }

                            // This failure path returns after recording, so the success block
                            // below never records or removes the same id a second time.
                            CallbackDispatcher.takePendingException().let { (reportErr, reportShort) ->
                                CallbackRecord(callbackId, dispatchMillis, "exec", CallbackDispatcher.isResumed, processing, disposed, reportErr).let {
                                    activeRequest.takePending(it).remove(callbackId)
                                    threadedHandler.execStats.record(it)
                                }

                                CallbackDispatcher.raiseSuppressed(callbackId, reportErr, reportShort)
                                return
                            }
                        }

                        // On the success path the pending exception is drained as well, so the
                        // record carries whatever the dispatcher was holding.
                        CallbackDispatcher.takePendingException().let { (err, short) ->
                            CallbackRecord(callbackId, dispatchMillis, "exec", CallbackDispatcher.isResumed, processing, disposed, err).let {
                                activeRequest.takePending(it).remove(callbackId)
                                threadedHandler.execStats.record(it)
                            }

                            CallbackDispatcher.raiseSuppressed(callbackId, err, short)
                        }

                    }
                }
            }
            else -> {
                // Example: a callback id rendered as 7, a key named sync, and a handler named io
                // called off its own thread give the names "7-sync" and "io!".
                runWithThreadName("$callbackId-${activeRequest.requestKey.name}", (threadedHandler?.name ?: "renbeza-thread") + if (isProcessing) "" else "!") {
                    // This branch also covers handlers that are not a ThreadedHandler, named
                    // "renbeza-thread"; only a Disposable request counts as disposed here.
                    val disposed = activeRequest is Disposable && activeRequest.disposed
                    when {
                        disposed && callbackId != CALLBACK_ON_FAILURE -> {
                            // The labelled return leaves only the block passed to
                            // runWithThreadName.
                            val logger = CallbackDispatcher.logger ?: return@runWithThreadName
                            if (logger.isLoggable(5)) {
                                val entry = logger.createEntry(IllegalStateException("!dispatch: $callbackName ~ $activeRequest").withStackTrace(CallbackDispatcher.context),
                                    "Cannot dispatch, disposed: %s ~ %s", callbackName, activeRequest)
                                if (entry is LogEntry) {
                                    logger.write(logger.tag(), 5, entry)
                                } else if (entry != null) {
                                    logger.print(logger.tag(), 5, entry)
                                }
                            }
                        }
                        else -> {
                            activeRequest.pendingIds.add(callbackId)
                            val dispatchMillis = System.currentTimeMillis()

                            try {
                                handler.onProcessing(activeRequest as Request, label)
                            } catch (err: Throwable) {
                                try {
                                    CallbackDispatcher.setPendingException(err to false)
                                } catch (ex: Throwable) {
                                    val(reportErr, reportShort) = CallbackDispatcher.takePendingException()

                                    CallbackRecord(callbackId, dispatchMillis, "exec", CallbackDispatcher.isResumed, processing, disposed, reportErr).let {
                                        activeRequest.takePending(it).remove(callbackId)
                                        // Statistics are kept only when the handler is a
                                        // ThreadedHandler; other handlers still get the pending id
                                        // removed.
                                        threadedHandler?.execStats?.record(it)
                                    }

                                    CallbackDispatcher.raiseSuppressed(callbackId, reportErr, reportShort)

                                    throw ex
                                }

                                CallbackDispatcher.takePendingException().let { (reportErr, reportShort) ->
                                    CallbackRecord(callbackId, dispatchMillis, "exec", CallbackDispatcher.isResumed, processing, disposed, reportErr).let {
                                        activeRequest.takePending(it).remove(callbackId)
                                        threadedHandler?.execStats?.record(it)
                                    }

                                    CallbackDispatcher.raiseSuppressed(callbackId, reportErr, reportShort)
                                    // Ending the block here keeps the success-path record below
                                    // from running after a failure has already been recorded.
                                    return@runWithThreadName
                                }
                            }

                            CallbackDispatcher.takePendingException().let { (err, short) ->
                                CallbackRecord(callbackId, dispatchMillis, "exec", CallbackDispatcher.isResumed, processing, disposed, err).let {
                                    activeRequest.takePending(it).remove(callbackId)
                                    threadedHandler?.execStats?.record(it)
                                }

                                CallbackDispatcher.raiseSuppressed(callbackId, err, short)
                            }

                        }
                    }
                }
            }
        }
    }

}
