/*
 * Turns actions into requests, sends them through a lazily built Dispatcher proxy and reports each
 * outcome back to the action and the client's request handler. A request is made by submitRequest,
 * which registers it in the store's shared open-request map. process then moves it from CREATED to
 * PROCESSING and dispatches it. finish takes the first outcome, moves the request from the open
 * map to the processed map under the store lock, and posts the success or failure callback
 * followed by onFinal. Per-request state changes are guarded by synchronizing on the request
 * itself. The nested classes run abort and failure callbacks and record each run as a
 * CallbackRecord.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.RequestState
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Logger
import android.os.Handler
import android.os.PersistableBundle
import io.renbeza.client.CallerCallback
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.FailureHandlerOnFailure
import io.renbeza.client.Failures
import io.renbeza.client.Manager
import io.renbeza.client.Processed
import io.renbeza.client.ProcessingAction
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.RequestHandlerOnRequestOptions
import io.renbeza.client.RequestOptions
import io.renbeza.client.meta.connect.Dispatcher
import io.renbeza.client.meta.dispatch.ActionDescriptor.Parameter
import io.renbeza.client.meta.format.TaggedLogger
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.RequestId
import java.util.UUID
import io.renbeza.client.Action
import io.renbeza.client.meta.protocol.Message2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

/**
 * Base of the transaction and config managers: turns actions into requests, sends them through
 * its [Dispatcher] and hands results, failures and aborts to the action and the request handler.
 */
abstract class RequestManager<A : Action<*>>(val requests: RequestStore<A>) : Manager<A> {

    /**
     * Read through the store on every access, so the manager always follows the store's client.
     */
    override val client: RenbezaClient get() = requests.client

    override val log: TaggedLogger get() = client.log

    /**
     * Same logger as log; diagnostics writes to the client's separate statLog.
     */
    val logger: TaggedLogger get() = client.log

    val diagnostics: TaggedLogger get() = client.statLog

    val name: String get() = requests.name

    /**
     * Subclasses may override this; the default is 1.
     */
    open val concurrency: Int = 1

    /**
     * Cache of descriptors keyed by the concrete action class, guarded by synchronizing on the map
     * itself. With getOrPut a cached null counts as absent, so a class without a descriptor is
     * looked up again on every call.
     */
    private val descriptors = HashMap<Class<*>, ActionDescriptor<*>?>()

    /**
     * Built by createServiceProxy on first use. The default lazy mode is synchronized, so the
     * proxy is created once.
     */
    internal val proxy: Dispatcher<A> by lazy { createServiceProxy() }

    /**
     * A null result makes submitRequest log and return false without contacting the proxy.
     */
    abstract fun toActionRequest(action: A): ActionState<A>?

    abstract fun lookupHandler(type: Class<*>, isRemote: Boolean): ActionDescriptor<*>?

    abstract fun classForMessage(messageId: MessageId): Class<out A>?

    internal abstract fun createServiceProxy(): Dispatcher<A>

    /**
     * Hooks for subclasses. The base versions add no tag, build plain options and leave the
     * options unchanged when a header is present.
     */
    open fun getRequestTag(request: RequestImpl): String? = null

    open fun createOptions(requestId: RequestId): RequestOptionsImpl = RequestOptionsImpl(requestId)

    open fun applyLocale(options: RequestOptionsImpl, request: PersistableBundle): RequestOptionsImpl = options

    /**
     * applyLocale runs only when a header bundle is given; without one the plain options from
     * createOptions(requestId) are returned.
     */
    fun createOptions(requestId: RequestId, header: PersistableBundle?, protocol: ProtocolVersion): RequestOptionsImpl =
        createOptions(requestId).let { if (header != null) applyLocale(it, header) else it }

    /**
     * Returning null accepts the options. submitRequest calls this only once the Renbeza app has
     * reported capabilities.
     */
    internal open fun validateRequestOptions(options: RequestOptionsImpl, capabilities: ClientCapabilities): MetaFailure? = null

    /**
     * The failure's value is overwritten only when value is non-null, so finish's result reaches
     * it only when there is one.
     */
    open fun createFailure(reason: Any?, request: Request?, value: Any?, callbackId: Int?): MetaFailure {
        val failure = MetaFailure.create(reason, request)
        if (value != null) failure.value = value
        return failure
    }

    /**
     * Takes the first type from collectActionTypes for which lookupHandler(type, false) finds a
     * descriptor, and caches it per action class.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDescriptor(action: A): ActionDescriptor<A>? = synchronized(descriptors) {
        // Descriptors are declared for the action interfaces, not for the classes implementing them.
        descriptors.getOrPut(action.javaClass) { collectActionTypes(type = action.javaClass).firstNotNullOfOrNull { lookupHandler(it, false) } }
    } as ActionDescriptor<A>?

    fun findRequests(predicate: (TrackedRequest<out A>, Int) -> Int): List<TrackedRequest<out A>> = requests.filterRequests(predicate)

    /**
     * These members pass straight through to the request store and keep no state of their own.
     */
    override val processing: Boolean get() = requests.processing

    override fun processed(requestId: String?): Processed? = requests.processed(requestId)

    override fun processed(): List<Processed> = requests.processed()

    override fun requested(): List<Request> = requests.requested()

    override fun requested(requestId: String): Request? = requests.requested(requestId)

    override fun iterator(): Iterator<Processed> = requests.iterator()

    override fun options(request: Request): RequestOptions = request.options

    /**
     * With no handler and no latch, onRequest is posted through post rather than called inline.
     */
    override fun requestFor(action: A, requestCode: Long?, callback: RequestHandlerOnRequest): Boolean =
        submitRequest(action, requestCode, callback, null)

    /**
     * Obtains a request id from the Renbeza app for [action] and passes the new request to [onRequest]; with [obtained]
     * (a caller waiting for it) at once, counting [obtained] down when the request is handed on or has failed.
     */
    fun submitRequest(action: A, requestCode: Long?, onRequest: RequestHandlerOnRequest, handler: Handler?, obtained: CountDownLatch? = null): Boolean {
        // A null result means the action has no descriptor, so no request is sent.
        val info = toActionRequest(action)
        if (info == null) {
            logger.log(5, "Cannot request, no descriptor: %s", action)
            return false
        }
        // The callback supplies either a request or nothing, together with an optional failure and
        // the app's capabilities.
        return proxy.sendRequest(info, handler, requestCode) { request, failure, capabilities ->
            if (request == null) {
                // With no request there is nothing to report on, so a local request is built, and
                // a connection error with detailed code 97 is used when the proxy gave no failure.
                finish(localRequest(info, requestCode, handler), null, failure ?: MetaFailure(code = Failures.RENBEZA_CONNECTION_ERROR, detailedCode = 97, message = "no request"))
                // The waiting caller must wake on failure too, otherwise it would sit out the
                // whole timeout.
                obtained?.countDown()
                return@sendRequest
            }
            request.capabilities = capabilities
            // Validation runs only when capabilities are known. The option check goes first, and
            // the argument check runs only if the option check passes.
            val invalid = capabilities?.let { validateRequestOptions(request.options, it) ?: checkArguments(info, it) }
            // The request is registered before any finish, so that finish's removal and its
            // processed entry both find it.
            synchronized(requests.lock.lock) { requests.shared.requests[request.id] = request }
            // An invalid request is finished as failed and never reaches onRequest.
            if (invalid != null) finish(request, null, invalid)
            else if (obtained != null) onRequest.onRequest(request)
            else post(request) { onRequest.onRequest(request) }
            // The latch is counted down after onRequest has run inline, so requestAndWait returns
            // only once the caller's handler has seen the request.
            obtained?.countDown()
        }
    }

    /**
     * A call form's request: on a connected client [onRequest] has had it (or it failed) when this returns, waiting as long
     * as obtaining it may take; a connection still to be made may need this thread, so then it comes later.
     */
    fun requestAndWait(action: A, requestCode: Long?, onRequest: RequestHandlerOnRequest): Boolean {
        // A latch is made only when the client is already connected.
        val obtained = CountDownLatch(1).takeIf { client.clientManager().connected }
        // The wait happens only if the request was submitted. It lasts at most 25000 ms, and the
        // submit result is returned whether or not the wait ran out.
        return submitRequest(action, requestCode, onRequest, null, obtained).also { if (it) obtained?.await(25000L, TimeUnit.MILLISECONDS) }
    }

    /** The failure of the first of [info]'s arguments its check refuses (a failure given as the argument itself), or null. */
    private fun checkArguments(info: ActionState<A>, capabilities: ClientCapabilities): MetaFailure? {
        // Runs a ResultResolver over info, with 2 and the capabilities, and splits its result into
        // a code and a reason.
        val (code, reason) = ResultResolver(info, this, 2, null, null, capabilities, null)()
        // The cause is the first element when the reason is a Pair, and null otherwise.
        val cause = (reason as? Pair<*, *>)?.first
        // A null code means the arguments passed. Otherwise a MetaFailure cause is returned as it
        // is; for example, code 3 with reason Pair("bad", x) gives an INVALID_ARGUMENT failure
        // with detailed code 3 and message "bad".
        return code?.let { cause as? MetaFailure ?: MetaFailure(code = Failures.INVALID_ARGUMENT, detailedCode = it, message = "$cause") }
    }

    /**
     * The callback receives the request with a null second argument, posted on the client handler
     * because none is passed.
     */
    internal fun dispatchWithCallback(callback: CallerCallback<Request>, action: A, requestCode: Long?): Boolean =
        submitRequest(action, requestCode, { callback(it, null) }, null)

    /**
     * Obtains a request for the blocking [action], waiting up to [timeout] ms, and sends it at once with
     * [options] applied; [process] asks for the Renbeza app's processing view. A failure wakes the wait.
     */
    fun createRequest(action: BlockingAction<*>, requestCode: Long?, process: Boolean?, timeout: Long, options: RequestHandlerOnRequestOptions?): Request {
        // Written inside the callback and read by this thread, both only while holding
        // action.lock.
        var created: Request? = null
        // Holding the lock across submitRequest means a callback on another thread cannot signal
        // before this thread reaches await. await releases the lock while it waits.
        action.lock.withLock {
            // An unchecked cast; the blocking action is assumed to be of this manager's action
            // type.
            submitRequest(action as A, requestCode, { request ->
                options?.onRequestOptions(request, request.options)
                request.options.processingUpdates = process
                (action as? RequestHandlerOnRequest)?.onRequest(request)
                // created is set and the condition is signalled under the same lock that await
                // uses, so the waiter sees the request once it wakes.
                action.lock.withLock { created = request; action.cond.signalAll() }
                // The request is sent at once, after the option hook, the processing flag and the
                // action's own onRequest have run.
                request.process()
            }, null)
            // The wait is skipped when the callback has already run, for example inline on this
            // thread through the reentrant lock.
            if (created == null) action.cond.await(timeout, TimeUnit.MILLISECONDS)
        }
        // A null here means no request arrived within the timeout, and the connection error is
        // raised as an exception.
        return created ?: MetaFailure(code = Failures.RENBEZA_CONNECTION_ERROR, detailedCode = 97, message = "no request").raiseFailureException(null)
    }

    /** A request that never reached the Renbeza app, to report its failure on. */
    private fun localRequest(info: ActionState<A>, requestCode: Long?, handler: Handler?): RequestImpl {
        // The key gets a fresh random UUID and the current time, because the Renbeza app never
        // issued an id for this request.
        val key = PendingMessage(name, info.messageId, UUID.randomUUID(), info.action.javaClass.simpleName, requestCode, created = System.currentTimeMillis())
        return RequestImpl(this, createOptions(key), info, handler, requestCode, null, null)
    }

    override fun process(request: Request): Boolean {
        // Only RequestImpl instances can be processed; any other Request gives false.
        val impl = request as? RequestImpl ?: return false
        synchronized(impl) {
            // The state check and the switch to PROCESSING happen under the request's monitor, so
            // a second call, or one made after a finish, returns false.
            if (impl.state != RequestState.CREATED) return false
            impl.state = RequestState.PROCESSING
            impl.submittedAt = System.currentTimeMillis()
        }
        impl.options.raiseLevel(1)
        // Capabilities are replaced only when the dispatch reply carries them, and every reply
        // ends in finish.
        return proxy.dispatch(impl) { result, failure, capabilities ->
            if (capabilities != null) impl.capabilities = capabilities
            finish(impl, result, failure)
        }
    }

    /**
     * A request not yet processing is finished locally as an ABORTED failure, one in PROCESSING is
     * aborted through the proxy, and a final request gives false.
     */
    fun abort(request: RequestImpl, detailedCode: Int, reason: String?): Boolean {
        val failure = MetaFailure(requestId = request.id, code = Failures.ABORTED, detailedCode = detailedCode, message = reason)
        return when (request.state) {
            RequestState.CREATED, RequestState.PENDING -> { finish(request, null, failure); true }
            RequestState.PROCESSING -> proxy.abortRequest(request, failure)
            else -> false
        }
    }

    fun onAborted(request: RequestImpl, failure: MetaFailure?) {
        // The handler is looked up before posting, so a request with no handler gets no abort
        // callback.
        val handler = client.requestHandlerFor(request)
        post(request) { handler?.onAbort(request, failure != null, failure) }
    }

    /** Looks up the open request a message of the Renbeza app belongs to. */
    fun findRequest(requestId: PendingMessage?, offline: Boolean, block: (RequestImpl?, MetaFailure?) -> Unit) {
        // Open requests are keyed by the UUID text of the pending message.
        val request = requestId?.let { requests.requested(it.uuidText) }
        // A stale-request failure with detailed code 110 is made only for a given id that is not
        // found while online. A null id gives neither a request nor a failure.
        val failure = if (request == null && requestId != null && !offline) MetaFailure(requestId = requestId.uuidText, code = Failures.INVALID_STALE, detailedCode = 110, message = "!request: $requestId") else null
        block(request, failure)
    }

    fun fail(request: RequestImpl?, failure: Any) {
        // finish wraps the raw failure through createFailure.
        if (request != null) finish(request, null, failure)
        else logger.log(5, "Failure without request: %s", failure)
    }

    /** Hands an update of the Renbeza app to the request; [reply] answers it. */
    fun deliver(request: RequestImpl, message: Message2, result: Any?, reply: (Message2, Any?, PersistableBundle?, MetaFailure?) -> Unit) {
        // The handler replies with the data and bundle of the matched message and no failure, and
        // its return value of 0 is not looked at.
        val handled = onMessageCallback(request, message, result) { _, replyTo, data, _, bundle, _, _ ->
            reply(replyTo, data, bundle, null); 0
        }
        // A null result from an override also counts as unhandled and gets the INVALID_USAGE reply
        // with detailed code 125.
        if (handled != true) reply(message, null, null, MetaFailure(requestId = request.id, code = Failures.INVALID_USAGE, detailedCode = 125, message = "!callback: ${message.id}"))
    }

    /** Passes a callback message to the parameter waiting for it; true when handled. */
    open fun onMessageCallback(request: RequestImpl, item: Message2, data: Any?, handler: (Request, Message2, Any?, Parameter, PersistableBundle?, Any?, Boolean) -> Int?): Boolean? {
        // handleResponse may return the waiting Parameter, true or anything else.
        val param = request.info.handleResponse(request, item.id, data)
        if (param is Parameter) {
            handler(request, item, data, param, null, null, false)
            return true
        }
        // true with a ProcessingAction posts onProcessing with the data if it is a String, and
        // with null otherwise.
        if (param == true && request.action is ProcessingAction<*>) {
            post(request) { client.requestHandlerFor(request)?.onProcessing(request, data as? String) }
        }
        return param == true
    }

    /** Runs [block] with the data of a callback message when the action still waits for it. */
    fun <T> handleData(request: RequestImpl, messageId: MessageId, data: T?, callbackId: Int, block: (T, Parameter) -> Unit): Boolean {
        // handleResponse is consulted even when data is null. Only then does a null data make this
        // return false.
        val param = request.info.handleResponse(request, messageId, data) as? Parameter ?: return false
        if (data == null) return false
        // The block runs under callbackId, so the callback record names it.
        post(request, callbackId) { block(data, param) }
        return true
    }

    internal fun finish(request: RequestImpl, result: Any?, failure: Any?) {
        // The failure is built outside the request's monitor, so createFailure runs even for a
        // request that has already finished.
        val metaFailure = failure?.let { createFailure(it, request, result, null) }
        synchronized(request) {
            // The first finish wins, and any later outcome for the same request is dropped here.
            if (request.state.final) return
            request.state = if (metaFailure != null) RequestState.FAILED else RequestState.SUCCEEDED
            request.processed = System.currentTimeMillis()
        }
        // The request moves from the open map to the processed map in one step under the store
        // lock, so no reader sees it in both maps or in neither.
        synchronized(requests.lock.lock) {
            requests.shared.requests.remove(request.id)
            requests.shared.processed[request.id] = request.toResult(metaFailure ?: result)
        }
        post(request) {
            @Suppress("UNCHECKED_CAST")
            val action = request.action as Action<Any?>
            try {
                // A registered FailureHandlerOnFailure callback takes the place of the action's
                // own onFailure.
                if (metaFailure != null) (client.findCallback(action, FailureHandlerOnFailure::class.java) ?: action).onFailure(this, request, metaFailure)
                else action.onSuccess(request, result)
            } finally {
                // onFinal is in finally, so it runs even when onSuccess or onFailure throws. The
                // request is marked disposed only afterwards.
                client.requestHandlerFor(request)?.onFinal(this, request.requestCode, request, metaFailure ?: result)
                request.disposed = true
            }
        }
    }

    /** Runs [block] on the request's handler, or the client's. */
    fun post(request: RequestImpl, callbackId: Int = 0, block: () -> Unit) {
        val handler = request.handler ?: client.clientOptions.handler
        // Without any handler the block runs inline on the calling thread, with no pending-id
        // bookkeeping, and its exceptions reach the caller.
        if (handler == null) block() else handler.post {
            request.pendingIds.add(callbackId)
            val start = System.currentTimeMillis()
            var error: Throwable? = null
            // An exception is logged at level 6 and kept for the record instead of escaping the
            // handler.
            try { block() } catch (e: Throwable) { error = e; logger.log(6, e, "Callback failed: %s", request) }
            // The record is taken after the block, so it carries whether the request was disposed
            // during the block.
            request.takePending(CallbackRecord(callbackId, start, "exec", null, false, request.disposed, error)).remove(callbackId)
        }
    }

    /** Runs [handler] as the callback [response] waits for, under its callback id, which the callbacks read back. */
    fun dispatchCallback(request: RequestImpl, response: PendingResponse<*>, handler: () -> Unit) =
        post(request, response.callbackId) {
            // The id is stored before the handler runs, so code inside the handler can read which
            // callback it is serving.
            CallbackDispatcher.storeCallbackId(response.callbackId, 0)
            handler()
        }

    fun collectRequests(list: MutableList<Request>) {
        // Only requests that are still open are added; the list is not cleared first.
        list.addAll(requests.requested())
    }

    private fun dispatch(
        target: Any?,
        requestId: Int,
        pending: ActiveRequest?,
        exceptionMarker: Boolean,
        tracker: NamedHandler?,
        niceName: String,
        handler: RequestHandlerOnAbort,
        request: ActiveRequest,
        failure: MetaFailure?
    ) {
        // Only a Disposable target can count as disposed.
        val disposed = (target as? Disposable)?.disposed == true
        if (disposed && requestId != CALLBACK_ON_FAILURE) { // 110 is dispatched even when disposed
            // A skipped dispatch is logged only when a dispatcher logger exists and level 5 is
            // loggable. The entry may be a LogEntry, null (nothing written) or something written
            // as formatted text.
            val logger: Logger? = CallbackDispatcher.logger
            if (logger != null && logger.isLoggable(5)) {
                val message = "!dispatch: $niceName ~ $target"
                when (val entry = logger.entry(
                    IllegalStateException(message, null).withStackTrace(),
                    "Cannot dispatch, disposed: %s ~ %s",
                    niceName, target
                )) {
                    is LogEntry -> logger.write(logger.tag(), 5, entry)
                    null -> Unit
                    else -> logger.writeFormatted(logger.tag(), 5, entry)
                }
            }
            return
        }

        // The id is added before the call and removed through takePending afterwards, so it is
        // pending only while the handler runs.
        pending?.pendingIds?.add(requestId)

        val start = System.currentTimeMillis()
        try {
            // A target that is not an ActiveRequest throws here, and the exception is caught below
            // like a handler failure.
            target as ActiveRequest
            handler.onAbort(request as Request, failure != null, failure)
        } catch (e: Throwable) {
            // The exception is stored as unhandled (false), and raiseSuppressed receives it in
            // finally.
            CallbackDispatcher.pendingException = Pair(e, false)
        } finally {
            // Always record the execution, also when the handler failed
            val (error, handled) = CallbackDispatcher.takePendingException()
            val stat = CallbackRecord(requestId, start, "exec", CallbackDispatcher.isResumed, exceptionMarker, disposed, error)
            pending?.takePending(stat)?.remove(requestId)
            tracker?.execStats?.record(stat)
            CallbackDispatcher.raiseSuppressed(requestId, error, handled)
        }
    }

    private fun settle(
        request: ActiveRequest,
        type: String,
        failure: Any?,
        result: Any?,
        callback: (Any?, Any?, ClientCapabilities?) -> Unit
    ): Pair<Int, Any?> {
        // An outcome that arrives after the request is final is logged and ignored, with mode 0
        // and no value.
        if (request.state.final) {
            logger.log(5, "Request already final, ignoring result: '%s' -> %s: %s", type, request, failure ?: result)
            return Pair(0, null)
        }

        // A COMPLETED entry in the processed map means an earlier outcome has already been
        // recorded for this request.
        val tracked = requests.shared.processed[(request as RequestImpl).id]
        // An earlier failure is kept and the new outcome is dropped; the result stays chunked only
        // if the request is chunked. An earlier success is kept in the same way.
        val (state, value, chunked) = if (tracked?.state == RequestState.COMPLETED) {
            val previous = tracked.result
            if (previous is MetaFailure) {
                val logger: TaggedLogger? = this.logger
                if (logger != null && logger.isLoggable(3)) {
                    // The log is plain when the same failure arrives again. Otherwise it carries a
                    // cause: the new failure if it is a Throwable, or the old one as an exception
                    // for a chunked request.
                    val (same, cause) = when {
                        previous == failure -> Pair(true, null)
                        failure is Throwable -> Pair(false, failure)
                        request.chunked -> Pair(false, previous.asFailureException())
                        else -> Pair(false, null)
                    }
                    val entry = if (same) {
                        logger.entry("Request already failed: '%s' -> %s: %s", type, request, previous)
                    } else {
                        logger.entry(
                            cause,
                            "Request already failed, ignoring failure: '%s' -> %s: %s -> %s",
                            type, request, failure, previous
                        )
                    }
                    when (entry) {
                        is LogEntry -> logger.write(logger.tag(), 3, entry)
                        null -> Unit
                        else -> logger.writeFormatted(logger.tag(), 3, entry)
                    }
                }
                Triple(RequestState.FAILED, previous, request.chunked)
            } else {
                // A null earlier result falls back to the new result.
                val completed = previous ?: result
                val logger: TaggedLogger? = this.logger
                // Only a late failure is logged here; a late plain result is dropped without a
                // log.
                if (logger != null && failure != null && logger.isLoggable(3)) {
                    when (val entry = logger.entry(
                        failure.asThrowable(),
                        "Request already completed, ignoring failure: '%s' -> %s: %s -> %s",
                        type, request, failure, completed
                    )) {
                        is LogEntry -> logger.write(logger.tag(), 3, entry)
                        null -> Unit
                        else -> logger.writeFormatted(logger.tag(), 3, entry)
                    }
                }
                Triple(RequestState.SUCCEEDED, completed, false)
            }
        } else {
            // With no failure the state is SUCCEEDED. The value is the failure, or the result when
            // there is no failure.
            Triple(if (failure == null) RequestState.SUCCEEDED else RequestState.FAILED, failure ?: result, false)
        }

        // A deadline of 0 rules out mode 3.
        val deadline = client.clientOptions.resumedDeadline

        // 0: chunked, 1: plain completion, 2: no resume, 3: resume
        val mode = when {
            // Example: a type of "B" with no retries, a ready proxy, no other open
            // MustRemainInBackground request, an activity to resume and a deadline of 500 gives
            // mode 3. The same case with a deadline of 0 gives mode 2.
            chunked -> 0
            type != "B" -> 1
            request.retries != null -> 2
            !proxy.isReady() -> 1
            requests.requested().any { it !== request && it.action is MustRemainInBackground<*> } -> 2
            client.clientOptions.activityToResume == null -> 1
            deadline != 0L -> 3
            else -> 2
        }

        // Only mode 3 schedules the callback, with the raw result and failure rather than the
        // settled value.
        val onResume: (() -> Unit)? = if (mode >= 3) {
            { callback(result, failure, request.capabilities as? ClientCapabilities) }
        } else {
            null
        }

        if (state.final) {
            // The settled value goes to finish as the result on success and as the failure
            // otherwise.
            finish(request, if (state == RequestState.SUCCEEDED) value else null, if (state == RequestState.SUCCEEDED) null else value)
        } else {
            // onResume is non-null only in mode 3; it is then run by MainScheduler after the
            // deadline.
            updateRecord(request, state).also { onResume?.let { MainScheduler.schedule(deadline) { it() } } }
        }
        return Pair(mode, value)
    }

    private fun abortRequest(request: ActiveRequest, failure: MetaFailure?) {
        // Final requests are left alone. A missing failure aborts with detailed code 0 and no
        // message.
        val notify = !request.state.final
        if (notify) abort(request as RequestImpl, failure?.detailedCode ?: 0, failure?.message)
    }

    /**
     * Runs a message delivery while holding the given lock, first checking the request with
     * validateRequest.
     */
    class LockedDispatch(private val lock_: ReentrantLock, private val _logger: Logger?, private val _manager: RequestManager<*>, private val _activeRequest: ActiveRequest, private val _msg: Message2, private val _from: Any?, private val _transport: Function4<*, *, *, *, *>) : () -> Unit {

        override fun invoke() {
            // the time is read here and after unlocking, but never used
            System.currentTimeMillis()
            val locked = try {
                // Waits up to 1000 ms. An interrupt restores the thread's interrupt flag and
                // counts as a failed attempt.
                lock_.tryLock(1000, TimeUnit.MILLISECONDS)
            }
            catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                false
            }
            // After a failed timed attempt a warning is logged, with 1000 as its argument, and
            // then lock() blocks until the lock is free.
            if (!locked) {
                _logger?.also {
                    if (it.isEnabled(5)) {
                        val entry = it.entry(IllegalStateException(), "__5dc6a4a5191d0e08d0c70ea9f5fb70622fda495fb0d569355d5b8388223ca32f__%d__0bacc36f488fc7454c57198dab81d61203d32bbd34c2bb8f57649c57ef1bb9ed__", arrayOf<Any?>(1000L))
                        if (entry is LogEntry) {
                            it.log(it.tag(), 5, entry)
                        }
                        else if (entry != null) {
                            it.logArgs(it.tag(), 5, entry, arrayOf<Any?>())
                        }
                    }
                }
                lock_.lock()
            }
            try {
                // A non-null exception from validateRequest with 4 sends the request into the
                // failure callback through a RedispatchTask instead of delivering the message.
                val exception = _manager.validateRequest(_activeRequest as Request, 4)
                if (exception != null) {
                    _manager.callDispatch(_activeRequest as Request, CALLBACK_ON_FAILURE, false, RedispatchTask(_manager, _activeRequest as RequestImpl, exception))
                }
                else {
                    @Suppress("UNCHECKED_CAST")
                _manager.deliver(_activeRequest as RequestImpl, _msg, _from, _transport as (Message2, Any?, PersistableBundle?, MetaFailure?) -> Unit)
                }
            }
            finally {
                // Unlocking in finally releases the lock even when delivery or the failure
                // dispatch throws.
                lock_.unlock()
                System.currentTimeMillis()
            }
        }

    }

    /**
     * Runs the action's onFailure for a request and records the run, skipping disposed targets
     * except for the failure callback id.
     */
    class FailureDispatch(private val _action: Any?, private val _actionCode: Int, private val _activeRequest: ActiveRequest?, private val _redispatch: Boolean, private val _registration: NamedHandler?, private val _hint: String, private val _manager: RequestManager<*>, private val _request: ActiveRequest, private val _failure: MetaFailure) : () -> Unit {

        override fun invoke() {
            val disposed = _action is Disposable && _action.disposed
            if (disposed && _actionCode != CALLBACK_ON_FAILURE) {
                CallbackDispatcher.logger?.also { logger ->
                    if (logger.isEnabled(5)) {
                        // The stack trace takes the dispatcher's context, and the entry is written
                        // as for the private dispatch.
                        val entry = logger.entry(IllegalStateException("!dispatch: $_hint ~ $_action").withStackTrace(CallbackDispatcher.context), "Cannot dispatch, disposed: %s ~ %s", arrayOf<Any?>(_hint, _action))
                        if (entry is LogEntry) {
                            logger.log(logger.tag(), 5, entry)
                        }
                        else if (entry != null) {
                            logger.logArgs(logger.tag(), 5, entry, arrayOf<Any?>())
                        }
                    }
                }
                return
            }

            // The callback id is pending only while onFailure runs. Both exits remove it through
            // takePending.
            _activeRequest?.pendingIds?.add(_actionCode)
            val start = System.currentTimeMillis()
            // A non-ActiveRequest action throws here and goes through the catch path.
            try {
                (_action as ActiveRequest).action.onFailure(_manager, _request as Request, _failure)
            }
            catch (thr: Throwable) {
                // The catch path stores the exception, then records the run in finally and
                // returns, so the code after the catch runs only when onFailure completes.
                try {
                    CallbackDispatcher.pendingException = thr to false
                }
                finally {
                    val (e, suppressed) = CallbackDispatcher.pendingException
                    val record = CallbackRecord(_actionCode, start, "exec", CallbackDispatcher.isResumed, _redispatch, disposed, e)
                    _activeRequest?.also { activeRequest ->
                        activeRequest.takePending(record).remove(_actionCode)
                    }
                    _registration?.execStats?.record(record)
                    CallbackDispatcher.raiseSuppressed(_actionCode, e, suppressed)
                }
                return
            }
            // On the normal path the record takes whatever exception the dispatcher currently
            // holds.
            val (e, suppressed) = CallbackDispatcher.pendingException
            val record = CallbackRecord(_actionCode, start, "exec", CallbackDispatcher.isResumed, _redispatch, disposed, e)
            _activeRequest?.also { activeRequest ->
                activeRequest.takePending(record).remove(_actionCode)
            }
            _registration?.execStats?.record(record)
            CallbackDispatcher.raiseSuppressed(_actionCode, e, suppressed)
        }

    }

    /**
     * Runs the same steps as FailureDispatch. Only the class differs, so callers can tell a
     * retried failure dispatch apart.
     */
    class FailureDispatchRetry(private val _action: Any?, private val _actionCode: Int, private val _activeRequest: ActiveRequest?, private val _redispatch: Boolean, private val _registration: NamedHandler?, private val _hint: String, private val _manager: RequestManager<*>, private val _request: ActiveRequest, private val _failure: MetaFailure) : () -> Unit {

        override fun invoke() {
            val disposed = _action is Disposable && _action.disposed
            if (disposed && _actionCode != CALLBACK_ON_FAILURE) {
                CallbackDispatcher.logger?.also { logger ->
                    if (logger.isEnabled(5)) {
                        val entry = logger.entry(IllegalStateException("!dispatch: $_hint ~ $_action").withStackTrace(CallbackDispatcher.context), "Cannot dispatch, disposed: %s ~ %s", arrayOf<Any?>(_hint, _action))
                        if (entry is LogEntry) {
                            logger.log(logger.tag(), 5, entry)
                        }
                        else if (entry != null) {
                            logger.logArgs(logger.tag(), 5, entry, arrayOf<Any?>())
                        }
                    }
                }
                return
            }

            _activeRequest?.pendingIds?.add(_actionCode)
            val start = System.currentTimeMillis()
            try {
                (_action as ActiveRequest).action.onFailure(_manager, _request as Request, _failure)
            }
            catch (thr: Throwable) {
                try {
                    CallbackDispatcher.pendingException = thr to false
                }
                finally {
                    val (e, suppressed) = CallbackDispatcher.pendingException
                    val record = CallbackRecord(_actionCode, start, "exec", CallbackDispatcher.isResumed, _redispatch, disposed, e)
                    _activeRequest?.also { activeRequest ->
                        activeRequest.takePending(record).remove(_actionCode)
                    }
                    _registration?.execStats?.record(record)
                    CallbackDispatcher.raiseSuppressed(_actionCode, e, suppressed)
                }
                return
            }
            val (e, suppressed) = CallbackDispatcher.pendingException
            val record = CallbackRecord(_actionCode, start, "exec", CallbackDispatcher.isResumed, _redispatch, disposed, e)
            _activeRequest?.also { activeRequest ->
                activeRequest.takePending(record).remove(_actionCode)
            }
            _registration?.execStats?.record(record)
            CallbackDispatcher.raiseSuppressed(_actionCode, e, suppressed)
        }

    }

    /**
     * Fits the predicate shape of findRequests and rates tracked requests against one active
     * request.
     */
    class RequestClassifier(private val activeRequest: ActiveRequest) : (TrackedRequest<out Action<*>>, Int) -> Int {

        override fun invoke(handle: TrackedRequest<out Action<*>>, priority: Int): Int {
            return classify(handle, priority)
        }

        fun classify(handle: TrackedRequest<out Action<*>>, priority: Int): Int {
            // Example: priority 20 gives 2 before the request is examined. With priority 3, a
            // final request gives 0, and an open MustRemainInBackground request with another id
            // gives 3.
            if (priority >= 16) return 2
            if (handle.state.final) return 0
            if (handle.descriptor.isMustRemainInBackground && handle.requestId != activeRequest.requestKey) return 3
            return 0
        }

    }
}
