/*
 * RequestController connects request lifecycle events to a RequestManager. It records state
 * changes, keeps the manager's shared id-to-request map in step under that map's lock, and routes
 * failures to the manager. Nested function objects wrap single steps so they can run elsewhere.
 * SignalingTask signals a Condition that AwaitTask waits on for up to one second, and StateTask
 * picks the next recorded state from the current one. The handler tasks invoke failure or abort
 * callbacks, passing any thrown error through CallbackDispatcher's pending-exception slot, which
 * is set in catch and read back in finally. LockedRequestTask holds a ReentrantLock while it
 * validates a request, may drop it, hands it to the proxy and marks it processing.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.FailureHandler
import io.renbeza.client.FailureHandlerOnFailure
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.RequestHandler
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.meta.connect.ClientConnector
import io.renbeza.client.RequestHandlerOnRequestOptions
import io.renbeza.client.RequestState
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import io.renbeza.client.Failure
import io.renbeza.client.Request
import io.renbeza.client.meta.logging.Logger
import java.util.concurrent.locks.ReentrantLock
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

/**
 * Controllers made by createController share the client, handler, connector, dispatcher and
 * manager, but each gets its own scheduled-future reference.
 */
class RequestController<A : Any>(
    private val client: RenbezaClient,
    private val handler: RequestHandler?,
    private val connection: ClientConnector?,
    private val dispatcher: CallbackDispatcher,
    val requestManager: RequestManager<*>,
    private val scheduled: java.util.concurrent.atomic.AtomicReference<ScheduledFuture<*>>,
) {

    /**
     * True exactly when no RequestHandler was supplied.
     */
    fun isEnqueueOnRequestDisabled(): Boolean = handler == null

    /**
     * A non-null failure takes precedence, so the request is failed and the given state is not
     * recorded.
     */
    fun onEnqueue(request: RequestImpl, state: RequestState, failure: MetaFailure?) { if (failure != null) requestManager.fail(request, failure) else requestManager.updateRecord(request, state) }

    /**
     * The state is recorded before the request enters the shared map, and a request with the same
     * id replaces any earlier entry.
     */
    fun onRequest(request: RequestImpl, state: RequestState) { requestManager.updateRecord(request, state); synchronized(requestManager.requests.lock.lock) { requestManager.requests.shared.requests[request.id] = request } }

    /**
     * The map entry is removed under the map's lock before the request is flagged disposed, and an
     * unknown id leaves the map unchanged.
     */
    fun onDispose(request: RequestImpl) { synchronized(requestManager.requests.lock.lock) { requestManager.requests.shared.requests.remove(request.id) }; request.disposed = true }

    fun handleDispatch(tracked: TrackedRequest<*>) {
        // While the manager reports processing, the dispatch is dropped instead of re-entering
        // process. Otherwise the record is looked up by the request id's name, and only a found
        // record is processed.
        if (requestManager.processing) return
        requestManager.requested(tracked.requestId.name)?.let { requestManager.process(it) }
    }

    /**
     * The controller is built over the same collaborators with a new empty AtomicReference, so
     * scheduled futures are never shared with this controller.
     */
    fun createController(requestOptions: RequestOptionsImpl, asClass: Class<*>?) = RequestController<A>(client, handler, connection, dispatcher, requestManager, java.util.concurrent.atomic.AtomicReference())

    fun newMutex() = ReentrantLock()

    fun applyRequestOptions(options: RequestHandlerOnRequestOptions, request: RequestImpl, requestOptions: RequestOptionsImpl) = options.onRequestOptions(request, requestOptions)

    /**
     * A null failure does nothing.
     */
    fun failPending(request: RequestImpl, failure: MetaFailure?) { if (failure != null) requestManager.fail(request, failure) }

    /**
     * Records the state and converts the resulting record into the TrackedRequest handed back to
     * callers such as StateTask.
     */
    fun addRequest(request: RequestImpl, state: RequestState): TrackedRequest<*> = requestManager.updateRecord(request, state).toResult()
    /**
     * Lets applyRequestOptions run as a plain () -> Unit.
     */
    class DispatchTask<A : Any>(private val controller: RequestController<A>, private val options: RequestHandlerOnRequestOptions, private val request: RequestImpl, private val requestOptions: RequestOptionsImpl) : () -> Unit {
        override fun invoke() = controller.applyRequestOptions(options, request, requestOptions)
    }
    /**
     * Signalling in finally wakes the waiter even when onRequestOptions throws. The running thread
     * must hold the condition's lock, because a ReentrantLock condition throws
     * IllegalMonitorStateException on signal otherwise.
     */
    class SignalingTask<A : Any>(private val controller: RequestController<A>, private val options: RequestHandlerOnRequestOptions, private val request: RequestImpl, private val requestOptions: RequestOptionsImpl, private val condition: Condition) : () -> Unit {
        override fun invoke() {
            try {
                controller.applyRequestOptions(options, request, requestOptions)
            } finally {
                condition.signal()
            }
        }
    }
    /**
     * Returns null for a request already in a final state, and otherwise re-records it and returns
     * the tracked result.
     */
    class StateTask<A : Any>(private val request: RequestImpl, private val controller: RequestController<A>, private val failIfFinal: Boolean, private val failure: MetaFailure?) : () -> TrackedRequest<*>? {
        override fun invoke(): TrackedRequest<*>? {
            val state = request.state
            // A final request is never re-recorded, and failIfFinal decides whether the failure is
            // still passed on. For a non-final request, CREATED maps to NOT_PROCESSED and every
            // other state maps to FAILED.
            return if (state.final) {
                if (failIfFinal) {
                    controller.failPending(request, failure)
                }
                null
            } else {
                controller.addRequest(request, if (state == RequestState.CREATED) RequestState.NOT_PROCESSED else RequestState.FAILED)
            }
        }
    }
    /**
     * The result is true when signalled within one second, false on timeout and null when the wait
     * is interrupted. The caller must hold the condition's lock.
     */
    class AwaitTask(private val condition: Condition) : () -> Boolean? {
        override fun invoke(): Boolean? = try { condition.await(1L, TimeUnit.SECONDS) } catch (e: InterruptedException) { null }
    }
    class FailureHandlerTask<A : Any>(
        private val target: Any,
        private val id: Int,
        private val request: RequestImpl?,
        private val async: Boolean,
        private val threaded: ThreadedHandler?,
        private val name: String,
        private val controller: RequestController<A>,
        private val failure: MetaFailure,
    ) : () -> Unit {
        override fun invoke() {
            // Only targets implementing Disposable can count as disposed.
            val disposed = target is Disposable && target.disposed
            // A disposed target is skipped and only logged at level 5, except for
            // CALLBACK_ON_FAILURE, which still runs on a disposed target.
            if (disposed && id != CALLBACK_ON_FAILURE) {
                val logger = CallbackDispatcher.logger
                if (logger != null && logger.isEnabled(5)) {
                    val cause = IllegalStateException("!dispatch: $name ~ $target", null).withStackTrace(CallbackDispatcher.context)
                    val entry: LogEntry? = logger.createEntry(cause, "Cannot dispatch, disposed: %s ~ %s", name, target)
                    if (entry != null) {
                        logger.log(logger.tag, 5, entry)
                    }
                }
                return
            }
            // The id is pending only while the callback runs and is removed again in finally.
            request?.pendingIds?.add(id)
            val start = System.currentTimeMillis()
            try {
                (target as FailureHandlerOnFailure).onFailure(controller.requestManager, request as Request, failure)
            } catch (e: Throwable) {
                // kept as pending and handed to raiseSuppressedOn below
                CallbackDispatcher.pendingException = Pair(e, false)
            } finally {
                // This reads back what catch stored, so the error goes into the CallbackRecord.
                // raiseSuppressed is called last, after the record has been stored and counted.
                val (error, suppressed) = CallbackDispatcher.takePendingException()
                val stat = CallbackRecord(id, start, "exec", CallbackDispatcher.isResumed, async, disposed, error)
                request?.takePending(stat)?.remove(id)
                // Stats are recorded only when a ThreadedHandler was given.
                threaded?.execStats?.record(stat)
                CallbackDispatcher.raiseSuppressed(id, error, suppressed)
            }
        }
    }
    /**
     * Runs the same flow as FailureHandlerTask but calls onAbort with false and null.
     */
    class AbortHandlerTask<A : Any>(
        private val target: Any,
        private val id: Int,
        private val request: RequestImpl?,
        private val async: Boolean,
        private val threaded: ThreadedHandler?,
        private val name: String,
        private val controller: RequestController<A>,
    ) : () -> Unit {
        override fun invoke() {
            val disposed = target is Disposable && target.disposed
            // Same rules as FailureHandlerTask, including the id 110 exception for disposed targets.
            if (disposed && id != CALLBACK_ON_FAILURE) {
                val logger = CallbackDispatcher.logger
                if (logger != null && logger.isEnabled(5)) {
                    val cause = IllegalStateException("!dispatch: $name ~ $target", null).withStackTrace(CallbackDispatcher.context)
                    val entry: LogEntry? = logger.createEntry(cause, "Cannot dispatch, disposed: %s ~ %s", name, target)
                    if (entry != null) {
                        logger.log(logger.tag, 5, entry)
                    }
                }
                return
            }
            // The request is marked pending before onAbort and cleared in finally, as in
            // FailureHandlerTask.
            request?.pendingIds?.add(id)
            val start = System.currentTimeMillis()
            try {
                (target as RequestHandlerOnAbort).onAbort(request as Request, false, null)
            } catch (e: Throwable) {
                // kept as pending and handed to raiseSuppressedOn below
                CallbackDispatcher.pendingException = Pair(e, false)
            } finally {
                val (error, suppressed) = CallbackDispatcher.takePendingException()
                val stat = CallbackRecord(id, start, "exec", CallbackDispatcher.isResumed, async, disposed, error)
                request?.takePending(stat)?.remove(id)
                threaded?.execStats?.record(stat)
                CallbackDispatcher.raiseSuppressed(id, error, suppressed)
            }
        }
    }

    /**
     * Class holding logic to control requests.
     */
    /**
     * Task to dispatch a failure to a failure handler.
     */
    private class DispatchAction(
        private val value: Any?,
        private val requestCode: Int,
        private val active: ActiveRequest?,
        private val retry: Boolean,
        private val named: NamedHandler?,
        private val label: String,
        private val failureHandler: FailureHandler,
        private val controller: RequestController<*>,
        private val record: ActiveRequest,
        private val failure: Failure
    ) : () -> Unit {
        /**
         * Dispatches a failure to failureHandler, using the same disposed check, pending-id
         * handling and stats recording as FailureHandlerTask.
         */
        override fun invoke() {
            val disposed = value is Disposable && value.disposed
            // For a disposed value other than CALLBACK_ON_FAILURE, the failure is only logged at
            // level 5 and no handler runs.
            if (disposed && requestCode != CALLBACK_ON_FAILURE)
                CallbackDispatcher.logger?.log(
                    5, IllegalStateException("!dispatch: $label ~ $value").withStackTrace(),
                    run {
                    "Cannot dispatch, disposed: %s ~ %s".format(label, value)
                })
            else {
                active?.pendingIds?.add(requestCode)
                val t0 = System.currentTimeMillis()
                try {
                    // The cast only checks that value is an ActiveRequest. If it fails, the error
                    // goes to the pending slot and the handler is not called, and the handler
                    // receives record rather than value.
                    value as ActiveRequest
                    failureHandler.onFailure(controller.requestManager, record as Request, failure)
                } catch(t: Throwable) {
                    CallbackDispatcher.setPendingException(t to false)
                } finally {
                    val (ex, final) = CallbackDispatcher.takePendingException()
                    // One record per run is used both to clear the pending id on active and for
                    // the named handler's stats.
                    CallbackRecord(requestCode, t0, "exec", CallbackDispatcher.isResumed, retry, disposed, ex).also { stat ->
                        active?.let { req ->
                            req.takePending(stat).remove(requestCode)
                        }
                        named?.execStats?.record(stat)
                        CallbackDispatcher.raiseSuppressed(requestCode, ex, final)
                    }
                }
            }
        }

    }

    /**
     * Task to invoke the actual request dispatch.
     */
    private class LockedRequestTask(
        private val lock: ReentrantLock,
        private val logger: Logger?,
        private val controller: RequestController<*>,
        private val request: Request
    ) : () -> Boolean {

        /**
         * Returns true only when the request was handed to the proxy and marked PROCESSING, and
         * false on every drop or failure path.
         */
        override fun invoke(): Boolean {
            val t0 = System.currentTimeMillis()
            try {
                val locked = try {
                    // Waits up to 1000 ms for the lock. An interrupt restores the thread's
                    // interrupt flag and counts as a failed try.
                    lock.tryLock(1000, TimeUnit.MILLISECONDS)
                } catch (x: InterruptedException) {
                    Thread.currentThread().interrupt()
                    false
                }

                // After a timed-out try, the task logs at level 5 and then waits for the lock with
                // no limit, so the body below always runs while holding it.
                if (!locked) {
                    logger?.log(5, IllegalStateException(), run {
                        "__5dc6a4a5191d0e08d0c70ea9f5fb70622fda495fb0d569355d5b8388223ca32f__%d__0bacc36f488fc7454c57198dab81d61203d32bbd34c2bb8f57649c57ef1bb9ed__".format(1000)
                    })
                    lock.lock()
                }
                try {
                    with(controller.requestManager) {
                        // dispatch the failure of an invalid request
                        validateRequest(request)?.also {
                            // An invalid request gets its failure dispatched under
                            // CALLBACK_ON_FAILURE and is not sent to the proxy.
                            callDispatch(request, CALLBACK_ON_FAILURE, true) { fail(request as RequestImpl, it) }
                            return false
                        }

                        with(request as RequestImpl) {
                            // drop the current request?
                            if (!chunked && submittedAt == null) {
                                // Only non-chunked requests that have not been submitted reach
                                // this check. Options are validated only when capabilities are
                                // ClientCapabilities, and a failure removes the request from the
                                // map before it is reported.
                                if (!disposed) {
                                    (request.capabilities as? ClientCapabilities)?.let { validateRequestOptions(request.options, it) }?.also {
                                        synchronized(requests.lock.lock) { requests.shared.requests.remove(request.id) }
                                        callDispatch(request, CALLBACK_ON_FAILURE, true) { fail(request, it) }
                                        return false
                                    }
                                } else {
                                    // A disposed, unsubmitted request is removed quietly and no
                                    // callback runs.
                                    synchronized(requests.lock.lock) { requests.shared.requests.remove(request.id) }
                                    return false
                                }
                            }

                            // When the proxy refuses the request, it is finalized as NOT_PROCESSED
                            // with processed set to that record's createdAt. Non-chunked requests
                            // also get a code 350 failure dispatched with the flag false.
                            if (!proxy.dispatch(request, ResultForwarder(controller.requestManager, request))) {
                                request.processed = finalizeRequest(request, RequestState.NOT_PROCESSED).createdAt
                                if (!chunked) callDispatch(request, 350, false) { fail(request, MetaFailure(requestId = request.id, code = 350, message = "not processed: $request")) }
                                return false
                            }

                            // A StaleRequestCheck is attached only when action is not a
                            // MustRemainInBackground.
                            val callback = if (action !is MustRemainInBackground<*>) StaleRequestCheck(request, controller.requestManager) else null
                            request.processed = updateRecord(request, RequestState.PROCESSING, callback).createdAt
                            logger.log(3, "Request processing: %s", request)
                            return true
                        }
                    }
                } finally {
                    // This releases the single hold taken by tryLock or lock on every path,
                    // including the early returns.
                    lock.unlock()
                }
            } finally {
                System.currentTimeMillis() - t0
            }
        }

    }
}
