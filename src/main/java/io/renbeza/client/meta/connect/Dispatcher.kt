/*
 * Routes request traffic for one RequestManager over the active client connection and turns
 * replies into results. A request starts with sendRequest, which connects, asks the remote side
 * for a request id and builds a RequestImpl. dispatch then runs retryRequest, which sends the
 * request, unmarshalls the reply through the MessageMarshaller and may reschedule itself on
 * MainScheduler for some failures. Messages pushed by the remote side arrive in the receiver
 * lambda registered with ClientConnector; they are matched to a tracked request, handed to the
 * manager, and its replies go back through send. Both entry points wrap their callback with once,
 * so a chain of retries reports to its caller a single time.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.hasFailureCode
import android.os.Handler
import android.os.PersistableBundle
import io.renbeza.client.Action
import io.renbeza.client.ClientStickiness
import io.renbeza.client.Tier
import io.renbeza.client.meta.dispatch.ActionDescriptor
import io.renbeza.client.meta.dispatch.ActionState
import io.renbeza.client.meta.dispatch.ClientCapabilities
import io.renbeza.client.meta.dispatch.MainScheduler
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.dispatch.RequestManager
import io.renbeza.client.meta.dispatch.RequestOptionsImpl
import io.renbeza.client.meta.dispatch.RenbezaClient
import io.renbeza.client.meta.dispatch.isFailure
import io.renbeza.client.meta.dispatch.metaFailureOf
import io.renbeza.client.meta.dispatch.needsFreshConnection
import io.renbeza.client.meta.dispatch.withRetry
import io.renbeza.client.meta.format.TaggedLogger
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.message.MessageKind
import io.renbeza.client.meta.message.ResponseMessage
import io.renbeza.client.meta.message.VerificationResult
import io.renbeza.client.meta.message.keys.HeaderKey
import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.RequestId
import io.renbeza.client.meta.protocol.getIdString
import io.renbeza.client.meta.protocol.section
import io.renbeza.client.meta.process.ServerClock
import io.renbeza.client.meta.process.describe
import io.renbeza.client.RequestState
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import io.renbeza.client.Failures

/**
 * One instance serves one manager; the marshaller converts between actions and message bundles in
 * both directions, and the same instance backs the factory used to build outgoing messages.
 */
internal class Dispatcher<A : Action<*>>(private val manager: RequestManager<A>, private val marshaller: MessageMarshaller<A>) {

    val client: RenbezaClient = manager.client

    private val log: TaggedLogger = client.currentLog()

    /**
     * Captured once from manager.concurrency at construction; later changes to the manager are not
     * reflected here.
     */
    private val retryLimit = manager.concurrency

    /**
     * Shared by the receiver, requests, retries and aborts, so every outgoing message is built
     * against the same marshaller.
     */
    private val factory = MessageBuilder.Factory(marshaller)

    /**
     * Handles messages the remote side sends on its own. The lambda reads connection, the property
     * it is assigning; this works because the lambda runs only later, once a message arrives. The
     * lambda looks up the request, then either answers with a failure, drops the message, or
     * unmarshalls it and lets the manager deliver it.
     */
    private val connection: ClientConnector = ClientConnector.registerReceiver(this) { bridge, message, error ->
        val requestId = message?.requestId
        // The second argument is true when there is no active connection in one of readyStates();
        // the lookup reports either a request, a failure, or neither.
        manager.findRequest(requestId, !connection.activeConnection.inState(readyStates())) { request, failure ->
            val session = connection.activeConnection

            if (session != null && error == null) {
                if (request != null) {
                    // Done before the failure check, so a found request gets the server clock even
                    // if the lookup also reported a failure.
                    session.serverClock?.let { request.attach(it) }
                }

                // A lookup failure is echoed back to the sender as a reply built from the incoming
                // message, with the request attached only if one was found, and the manager is
                // told of the failure as well.
                if (failure != null) {
                    val requestFailure = MetaFailure.forRequest(failure, requestId?.name, request?.requestCode)
                    val reply = factory.fromMessage(message!!).withFailure(requestFailure)
                    if (request != null) {
                        reply.withRequest(request)
                    }
                    send(reply)
                    manager.fail(request, requestFailure)
                    return@findRequest
                }

                // Without a failure and without a request there is nobody to deliver to, so the
                // message is dropped silently.
                if (request == null) {
                    return@findRequest
                }

                // headerFailure is set only for a ResponseMessage whose failure passed signature
                // verification (see unpack).
                val (header, headerFailure) = session.unpack(message)
                val action = request.action
                val result = try {
                    // Position data carried by the response takes precedence; the request's own
                    // options are the fallback.
                    val posData = (message as? ResponseMessage)?.posData ?: request.options.posData
                    marshaller.unmarshall(message!!.id, requestId, action, header, headerFailure, posData, message.protocol)
                } catch (e: Throwable) {
                    bridge.log.logFailure(6, e, "Unmarshall failed: %s -> action: %s", header, action)
                    manager.fail(request, e)
                    return@findRequest
                }
                // The manager decides what to reply; each reply it produces is built from the
                // message it returns, with data, position bundle and failure copied in before
                // sending.
                manager.deliver(request, message, result) { reply, data, bundle, replyFailure ->
                    val builder = factory.fromMessage(reply).withRequest(request)
                    builder.data = data
                    builder.withPosData(bundle)
                    builder.failure = replyFailure
                    send(builder)
                }
                return@findRequest
            }

            // Reached when there is no active session or the connector reported an error; the
            // error is used if present, otherwise a local no-connection failure with detailed code
            // 98.
            manager.fail(request, error ?: MetaFailure(code = Failures.RENBEZA_CONNECTION_ERROR, detailedCode = 98, tier = Tier.LOCAL, message = "no connection"))
        }
    }

    /**
     * The remote component recorded on the request is taken from whatever connection is active at
     * this moment, which retryRequest later compares against.
     */
    private fun newRequest(manager: RequestManager<*>, options: RequestOptionsImpl, info: ActionState<*>, handler: Handler?, requestCode: Long?, clock: ServerClock?): RequestImpl {
        val session = connection.activeConnection
        return RequestImpl(manager, options, info, handler, requestCode, session?.component, clock)
    }

    /**
     * Thin pass-through so option creation stays with the manager.
     */
    private fun options(manager: RequestManager<*>, requestId: RequestId, header: PersistableBundle?, protocol: ProtocolVersion): RequestOptionsImpl {
        return manager.createOptions(requestId, header, protocol)
    }

    /** Extracts the payload and, for a verified failure response, the failure it carries. */
    private fun ClientConnection.unpack(message: Message2?): Pair<PersistableBundle?, MetaFailure?> {
        // Only responses carry a payload; any other message, including null, yields (null, null).
        if (message !is ResponseMessage) {
            return Pair(null, null)
        }
        var failure: MetaFailure? = null
        // A failure in the message is trusted only when the SIGNATURE section verifies as
        // SUCCEEDED; if verification gives any other result the failure is dropped and only the
        // payload is returned.
        if (message.failure != null && marshaller.verify(section(message.header(), HeaderKey.SIGNATURE), message.protocol) == VerificationResult.SUCCEEDED) {
            val context = marshaller.buildContext(section(message.header(), HeaderKey.CONTEXT), message.protocol, component.packageName, identity())
            failure = marshaller.failureOf(context, message.id, message.failure, message.protocol)
        }
        return Pair(message.payload(), failure)
    }

    /**
     * The descriptor is not used; the callback gets the data, a null failure and the request's
     * capabilities, or null if they are not ClientCapabilities.
     */
    private fun RequestImpl.deliverResult(data: Any?, descriptor: ActionDescriptor<*>, callback: (Any?, Any?, ClientCapabilities?) -> Unit) {
        callback(data, null, capabilities as? ClientCapabilities)
    }

    /** Wraps a callback so that it is invoked at most once. */
    fun <T> once(callback: (T, Any?, ClientCapabilities?) -> Unit): (T, Any?, ClientCapabilities?) -> Unit {
        // compareAndSet lets only the first caller through even if two threads race, e.g. a
        // scheduled retry and a late reply.
        val invoked = AtomicBoolean()
        return { value, failure, capabilities ->
            if (invoked.compareAndSet(false, true)) {
                callback(value, failure, capabilities)
            }
        }
    }

    /**
     * False when there is no active connection or it has no status, not only when the status says
     * not ready.
     */
    fun isReady(): Boolean {
        return connection.activeConnection?.status?.isReady() == true
    }

    fun currentSession(): ClientConnection? = connection.activeConnection

    /**
     * Returns null without running the task when there is no active connection.
     */
    fun schedule(delay: Long = 0L, tag: String? = null, task: () -> Unit): Runnable? {
        return connection.activeConnection?.schedule(delay, tag, task)
    }

    /**
     * True when an active connection exists and its send returns non-null; with no connection the
     * message is discarded and false is returned.
     */
    fun send(message: MessageBuilder<*>): Boolean {
        return connection.activeConnection?.send(message) != null
    }

    fun abort(reason: String?) {
        connection.disconnect(reason ?: "released")
    }

    /**
     * The connection is closed first with fixed code 110, then the connector itself is disposed,
     * so later calls find no connection.
     */
    fun abort(detailedCode: Int, reason: String?) {
        connection.disconnectWith(110, detailedCode, reason ?: "terminated")
        ClientConnector.dispose()
    }

    fun getRetryLimit(): Int = retryLimit

    fun getFactory(): MessageBuilder.Factory<A> = factory

    /** Sends the request over the active connection; the callback is invoked at most once. */
    fun sendRequest(info: ActionState<A>, handler: Handler?, requestCode: Long?, callback: (RequestImpl?, Any?, ClientCapabilities?) -> Unit): Boolean {
        return sendWithRetry(info, handler, requestCode, false, once(callback))
    }

    /** Internal use for retries.
     */
    fun sendWithRetry(info: ActionState<A>, handler: Handler?, requestCode: Long?, retry: Boolean, callback: (RequestImpl?, Any?, ClientCapabilities?) -> Unit): Boolean {
        // needsFreshConnection(info) decides whether an existing connection may be reused;
        // connectOnce reports either a session, an error, or neither.
        return connection.connectOnce(needsFreshConnection(info)) { session, error ->
            if (error != null) {
                callback(null, error, session?.capabilities)
            }
            else if (session != null) {
                // A new message id is derived per call, so a resend after a failure gets a
                // different id than the first attempt.
                val id = MessageKind.requestBase().derive(concurrency = manager.concurrency)
                val message = factory.newBuilder(id, session.protocolVersion)
                // The id request waits up to 25000 ms, a fixed value unlike retryRequest, which
                // uses the descriptor's timeout.
                session.request(message.withInfo(info, info.resolveMessageId(session)), 25000L) { bridge, response, failure ->
                    if (failure == null) {
                        try {
                            val header = (response!! as? ResponseMessage)?.header()
                            val (payload, headerFailure) = session.unpack(response)
                            val clock = session.serverClock
                            val result = marshaller.unmarshall(response.id, null, info.action, payload, headerFailure, null, response.protocol)
                            val requestId = response.requestId
                            // A request object is built only when the response carries a request
                            // id and its id string equals the unmarshalled result; anything else,
                            // including a null request id, ends in the NO_REQUEST_ID failure
                            // below.
                            if (requestId != null && requestId.getIdString() == result) {
                                val options = options(manager, requestId, header, session.protocolVersion)
                                callback(newRequest(manager, options, info, handler, requestCode, clock), null, session.capabilities)
                            }
                            else {
                                callback(null, MetaFailure(code = Failures.NO_REQUEST_ID, detailedCode = 400, tier = Tier.REMOTE, message = "cannot obtain a request id"), session.capabilities)
                            }
                        }
                        catch (e: Exception) {
                            // Exceptions from unpacking or unmarshalling are passed to the
                            // callback as the failure instead of escaping into the connection's
                            // thread.
                            bridge.log.logFailure(6, e, "Unmarshall failed: %s -> request for: %s", response, info.action)
                            callback(null, e, session.capabilities)
                        }
                    }
                    else {
                        var deliver = true
                        // A first attempt that hit a remote disconnect is sent once more
                        if (!retry && isFailure(failure, 76)) {
                            // retry is true on the resend, so at most one resend happens per
                            // sendRequest. A non-null return from MainScheduler.schedule clears
                            // deliver, leaving the caller's callback to the resend; a null return
                            // keeps deliver true and the failure is reported now.
                            deliver = MainScheduler.schedule(250L, bridge.log, "rf") {
                                val retryLog = bridge.log
                                if (retryLog != null && retryLog.isLoggable(4)) {
                                    val entry = retryLog.message("Retrying because remote disconnect: (%s, %s) -> %s", id, requestCode ?: "no code", info)
                                    if (entry is LogEntry) {
                                        retryLog.write(retryLog.tag(), 4, entry)
                                    }
                                    else if (entry != null) {
                                        retryLog.print(retryLog.tag(), 4, entry)
                                    }
                                }
                                sendWithRetry(info, handler, requestCode, true, callback)
                            } == null
                            val retryLog = bridge.log
                            // This warning is written only when the resend was actually scheduled.
                            if (!deliver && retryLog.isLoggable(5)) {
                                val entry = retryLog.message("Attempting retry, remote disconnect: (%s, %s) -> %s: %s", id, requestCode ?: "no code", info, failure)
                                if (entry is LogEntry) {
                                    retryLog.write(retryLog.tag(), 5, entry)
                                }
                                else if (entry != null) {
                                    retryLog.print(retryLog.tag(), 5, entry)
                                }
                            }
                        }
                        // Also reached for any failure other than 76 and for failures on a resend.
                        if (deliver) {
                            callback(null, failure, session.capabilities)
                        }
                    }
                }
            }
            else {
                // Neither an error nor a session came back; reported as a local no-connection
                // failure with detailed code 95 and no capabilities.
                callback(null, MetaFailure(code = Failures.RENBEZA_CONNECTION_ERROR, detailedCode = 95, tier = Tier.LOCAL, message = "no connection"), null)
            }
        }
    }

    /**
     * retry counts this call's place in the retry chain and is 0 from dispatch; values of 3 or
     * more disable further retries. The same callback is passed unchanged to each scheduled retry.
     */
    fun retryRequest(request: RequestImpl, retry: Int, callback: (Any?, Any?, ClientCapabilities?) -> Unit): Boolean {
        return connection.connectOnce(false) { session, error ->
            if (error != null) {
                callback(null, error, session?.capabilities)
            }
            else if (session?.component != request.remoteName) {
                // A request is bound to the component it was created on; a different or missing
                // session component gives INVALID_STALE. If both the session and remoteName are
                // null, this branch is skipped and the no-connection branch below runs.
                callback(null, MetaFailure(requestId = request.requestId, code = Failures.INVALID_STALE, detailedCode = 121, message = "${session?.component?.packageName} != ${request.remoteName?.packageName}"), session?.capabilities)
            }
            else if (session != null) {
                val info = request.info
                val descriptor = info.descriptor
                val action = info.action
                val id = info.resolveMessageId(session)
                // The timeout comes from the descriptor; the reply may carry a message, a failure,
                // or both.
                session.request(factory.newBuilder(id, session.protocolVersion).withRequest(request), descriptor.timeout()) { bridge, message, failure ->
                    val result: Any?
                    if (message != null) {
                        val (payload, headerFailure) = session.unpack(message)
                        result = try {
                            marshaller.unmarshall(id, request.options.requestKey, action, payload, headerFailure, null, message.protocol)
                        }
                        catch (e: Exception) {
                            bridge.log.logFailure(6, e, "Unmarshall failed: %s -> process: %s", message, action)
                            // A transport failure, if any, is reported in preference to the
                            // unmarshalling exception.
                            callback(null, failure ?: e, session.capabilities)
                            // This early return skips the disconnect at the end, so it is repeated
                            // here.
                            if (session.stickiness == ClientStickiness.NONE && session.connected) {
                                session.disconnect("non sticky")
                            }
                            return@request
                        }
                    }
                    else {
                        result = null
                    }

                    // A transport failure decides the outcome even if a result was unmarshalled;
                    // the result is still handed to the callback alongside the failure.
                    if (failure != null) {
                        var deliver = true
                        var reported: Exception = failure
                        // Retry while fewer than 3 attempts were made
                        if (retry < 3) {
                            val plan: Triple<String, Int, Long>? = when {
                                // The checks run in order: a request past its timeout (no timeout
                                // counts as Long.MAX_VALUE, so it never expires) or one already
                                // aborted gets no retry, whatever its failure code.
                                request.isOlderThan(descriptor.timeout() ?: Long.MAX_VALUE, TimeUnit.MILLISECONDS) -> null
                                request.state == RequestState.ABORTED -> null
                                failure.hasFailureCode(430) -> {
                                    // Flags pending requests other than this one; bit 2 is set from the 16th request on
                                    val conflicts = manager.requests.filterRequests { tracked, index ->
                                        var flags = if (tracked.name == request.requestId) {
                                            0
                                        }
                                        else if (tracked.state.final) {
                                            0
                                        }
                                        else if (!tracked.descriptor.readOnly) {
                                            1
                                        }
                                        else {
                                            0
                                        }
                                        if (index >= 16) {
                                            flags = flags or 2
                                        }
                                        flags
                                    }
                                    // Any flagged request blocks the busy retry. Example: one
                                    // other pending write request means size 1, so the caller gets
                                    // RENBEZA_BUSY instead of a retry.
                                    val size = conflicts.size
                                    if (size > 0) {
                                        val busy = MetaFailure(requestId = request.requestId, code = Failures.RENBEZA_BUSY, detailedCode = 160, tier = Tier.LOCAL, message = failure.message, cause = failure)
                                        bridge.log.log(6, "%d conflicting requests processing: %s: %s !~ %s", size, busy, request, conflicts)
                                        // The busy failure replaces the original one in what the
                                        // callback receives, with the original kept as its cause.
                                        reported = busy.asFailureException()
                                        null
                                    }
                                    else {
                                        val next = retry + 1
                                        // The delay grows with each attempt: retry 0 waits 1500
                                        // ms, retry 1 waits 3000 ms, retry 2 waits 4500 ms, and at
                                        // retry 3 no further retry is planned.
                                        Triple("Renbeza busy", next, next * 1500L)
                                    }
                                }
                                !isFailure(failure, 76) -> null
                                // Failure 76 on a read-only request gets one retry after 250 ms;
                                // nextRetry is 3, so that retry cannot schedule another.
                                request.readOnly -> Triple("remote disconnect", 3, 250L)
                                else -> null
                            }

                            if (plan != null) {
                                val (reason, nextRetry, delay) = plan
                                // request.retries is a separate counter from retry; it is updated
                                // inside the scheduled task, so it counts only retries that
                                // actually started.
                                val attempt = (request.retries ?: 0) + 1
                                // As in sendWithRetry, a non-null schedule result suppresses
                                // delivery here, and the scheduled retryRequest reports to the
                                // same callback.
                                deliver = MainScheduler.schedule(delay, bridge.log, "r" + attempt + ":" + request.requestId) {
                                    request.retries = attempt
                                    val retryLog = bridge.log
                                    if (retryLog != null && retryLog.isLoggable(4)) {
                                        val entry = retryLog.message("Retrying because %s: (%s, %s) -> %s", reason, id, request.requestCode ?: "no code", request)
                                        if (entry is LogEntry) {
                                            retryLog.write(retryLog.tag(), 4, entry)
                                        }
                                        else if (entry != null) {
                                            retryLog.print(retryLog.tag(), 4, entry)
                                        }
                                    }
                                    retryRequest(request, nextRetry, callback)
                                } == null
                                val retryLog = bridge.log
                                if (!deliver && retryLog.isLoggable(5)) {
                                    val entry = retryLog.message("Attempting retry in %dms, %s: (%s, %s) -> %s: %s", delay, reason, id, request.requestCode ?: "no code", request, metaFailureOf(failure) ?: failure)
                                    if (entry is LogEntry) {
                                        retryLog.write(retryLog.tag(), 5, entry)
                                    }
                                    else if (entry != null) {
                                        retryLog.print(retryLog.tag(), 5, entry)
                                    }
                                }
                            }
                        }
                        // Reached when no retry was planned, the retry budget is spent, or
                        // scheduling returned null.
                        if (deliver) {
                            callback(result, reported, session.capabilities)
                        }
                    }
                    else if (request.disposed) {
                        // A disposed request gets no callback at all for a successful reply.
                        bridge.log.log(5, "Request already disposed, ignoring result: %s", request)
                    }
                    else if (result != null) {
                        // With no failure and no disposal, a non-null result is delivered
                        // directly.
                        request.deliverResult(result, descriptor, callback)
                    }
                    else if (!descriptor.resultSpec().isOptional()) {
                        val reason = "no result for " + descriptor.resultClass().simpleName + " (" + info + ")"
                        // The failure is marked for retry only when the request is not read-only.
                        callback(null, withRetry(MetaFailure(requestId = request.requestId, code = Failures.RENBEZA_COMMUNICATION_ERROR, detailedCode = 5000, tier = Tier.REMOTE, message = reason), !request.readOnly), session.capabilities)
                    }
                    else {
                        request.deliverResult(result, descriptor, callback)
                    }

                    // After any outcome except the unmarshalling error above, a connection with
                    // stickiness NONE is closed, so each request on it uses its own connection.
                    if (session.stickiness == ClientStickiness.NONE && session.connected) {
                        session.disconnect("non sticky")
                    }
                }
            }
            else {
                callback(null, MetaFailure(code = Failures.RENBEZA_CONNECTION_ERROR, detailedCode = 96, tier = Tier.LOCAL, message = "no connection"), null)
            }
        }
    }

    /**
     * Returns false without sending when there is no active connection; otherwise returns whether
     * the post was accepted.
     */
    fun abortRequest(request: RequestImpl, failure: MetaFailure): Boolean {
        // Unlike the send paths, this does not connect; an abort needs a connection that already
        // exists.
        val session = connection.activeConnection ?: return false
        val info = request.info
        val id = MessageKind.abortBase().derive(concurrency = manager.concurrency)
        val requestMessageId = request.options.requestKey.messageId
        val message = factory.newBuilder(id, session.protocolVersion).withRequest(request).withInfo(info as ActionState<A>, requestMessageId).withFailure(failure)
        // The acknowledgement comes back as true, false, or null with an error after the 5000 ms
        // timeout; only true counts as acknowledged.
        return session.post(message, timeout = 5000L) { ack, error ->
            val acknowledged: Boolean
            if (ack == true) {
                if (log.isLoggable(4)) {
                    val entry = log.message("Abort acknowledged: %s -> (%d, %s)", request, failure.detailedCode, failure.message)
                    if (entry is LogEntry) {
                        log.write(log.tag(), 4, entry)
                    }
                    else if (entry != null) {
                        log.print(log.tag(), 4, entry)
                    }
                }
                acknowledged = true
            }
            else if (ack == false) {
                log.log(5, "Cannot abort: %s -> (%d, %s)", request, failure.detailedCode, failure.message)
                acknowledged = false
            }
            else {
                log.logFailure(6, error, "Cannot abort: %s -> (%d, %s)", request, failure.detailedCode, failure.message)
                acknowledged = false
            }
            // The manager is told about every outcome; the failure is passed only when the abort
            // was acknowledged, and null otherwise.
            manager.onAborted(request, if (acknowledged) failure else null)
        } != null
    }

    /**
     * Starts the retry chain at 0 with a once-wrapped callback, so any retries it schedules
     * deliver to the caller a single time.
     */
    fun dispatch(request: RequestImpl, callback: (Any?, Any?, ClientCapabilities?) -> Unit): Boolean {
        return retryRequest(request, 0, once(callback))
    }

    /**
     * Describes the dispatcher by its manager's name and the retry limit captured at construction.
     */
    override fun toString(): String = describe("Dispatcher", manager.name, retryLimit)
}
