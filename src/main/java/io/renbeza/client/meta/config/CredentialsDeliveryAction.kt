package io.renbeza.client.meta.config

import io.renbeza.client.meta.dispatch.withStackTrace
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.dispatch.CallbackDispatcher
import io.renbeza.client.meta.dispatch.CallbackIdRules
import io.renbeza.client.meta.dispatch.CallbackRecord
import io.renbeza.client.meta.dispatch.PendingResponse
import io.renbeza.client.RenbezaKey
import io.renbeza.client.meta.dispatch.ThreadedHandler
import io.renbeza.client.meta.dispatch.takePending
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.runWithThreadName
import io.renbeza.client.meta.protocol.ProtocolMessage

// notify remote side of their unlocked credentials via the login renbeza of the request
class CredentialsDeliveryAction(
    private val request: RequestImpl?,
    private val state: LoginRenbeza.State,
    private val key: RenbezaKey,
    private val pending: PendingResponse<RenbezaCredentials>,
    private val message: ProtocolMessage,
) : () -> Unit {

    override fun invoke() {
        // The request is required here; a null request fails with a NullPointerException before
        // anything is dispatched.
        val request = this.request!!
        val renbeza = request.action as LoginRenbeza

        // Without a callback id nothing can be recorded or finished, so this fails with an
        // IllegalStateException.
        val cid = CallbackDispatcher.storeCallbackId(CallbackDispatcher.currentCallbackId(), null)
            ?: throw IllegalStateException("!callback", null).withStackTrace()
        val name = CallbackIdRules.formatId(cid, true)
        val handler = CallbackDispatcher.currentHandler
        val sameThread = CallbackDispatcher.isOnHandlerThread(handler)
        val async = !sameThread
        val threaded = handler as? ThreadedHandler

        // Only a ThreadedHandler with naming turned off runs without renaming; any other handler,
        // or none, takes the renamed path.
        if (threaded != null && !threaded.threadNaming) {
            execute(renbeza, request, cid, name, async, threaded)
        } else {
            // run under a thread name derived from the callback id and the request
            val threadId = "$cid-${request.requestId}"
            // The "!" suffix marks a run off the handler's own thread, e.g. "renbeza-thread!" when
            // no ThreadedHandler is given.
            val threadName = (threaded?.name ?: "renbeza-thread") + if (!sameThread) "!" else ""
            runWithThreadName(threadId, threadName) {
                execute(renbeza, request, cid, name, async, threaded)
            }
        }
    }

    private fun execute(
        renbeza: LoginRenbeza,
        request: RequestImpl,
        cid: Int,
        name: String?,
        async: Boolean,
        threaded: ThreadedHandler?,
    ) {
        val disposed = request.disposed

        // a disposed request is only dispatched for callback id 110, otherwise a warning is logged
        if (disposed && cid != 110) {
            val logger = CallbackDispatcher.logger ?: return
            // Below level 5 the disposed request is dropped without any log entry.
            if (!logger.isLoggable(5)) return
            val entry = logger.entry(
                IllegalStateException("!dispatch: $name ~ $request", null).withStackTrace(),
                "Cannot dispatch, disposed: %s ~ %s", name, request
            )
            when (entry) {
                is LogEntry -> logger.log(logger.tag(), 5, entry)
                null -> Unit
                else -> logger.print(logger.tag(), 5, entry)
            }
            return
        }

        // The id is recorded before the user code runs.
        request.pendingIds.add(cid)
        val start = System.currentTimeMillis()
        try {
            // dispatch to the user's handler, we are at the mercy of the user's code
            renbeza.onCredentials(request, state, key, pending.bind(message))
        } catch (ex: Throwable) {
            // A failure from user code is parked as not suppressed and raised through raiseSuppressed
            // once the record is kept.
            CallbackDispatcher.pendingException = Pair(ex, false)
        } finally {
            // This block runs whether or not user code throws, so the record is kept, the pending
            // id removed and raiseSuppressed called every time.
            val (failure, handled) = CallbackDispatcher.takePendingException()
            val record = CallbackRecord(cid, start, "exec", CallbackDispatcher.isResumed, async, disposed, failure)
            request.takePending(record).remove(cid)
            threaded?.execStats?.record(record)
            CallbackDispatcher.raiseSuppressed(cid, failure, handled)
        }
    }
}
