package io.renbeza.client.meta.config

import android.os.Handler
import android.os.PersistableBundle
import io.renbeza.client.Request
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.meta.core.ActiveRequest
import io.renbeza.client.meta.dispatch.CallbackDispatcher
import io.renbeza.client.meta.dispatch.CallbackIdRules
import io.renbeza.client.meta.dispatch.CallbackRecord
import io.renbeza.client.meta.core.Key
import io.renbeza.client.meta.core.NamedHandler
import io.renbeza.client.meta.dispatch.RsaKey
import io.renbeza.client.meta.core.Traces
import io.renbeza.client.meta.core.recordExecution
import io.renbeza.client.meta.core.withTrace
import io.renbeza.client.meta.logging.LogEntry
import io.renbeza.client.meta.message.Message
import io.renbeza.client.meta.store.Store
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.util.runWithThreadName

class ConfigRequestHandler {

    /**
     * Runs a ConfigureRenbeza store lookup as a tracked callback, as a function object.
     */
    class ThreadStarter(
        private val request: ActiveRequest,
        private val lookup: StoreLookup,
        private val message: Message,
        private val stores: List<Store>
    ) : () -> Unit {

        fun dispatch() {
            val config = request.instruction().value() as ConfigureRenbeza
            // A null id from storeCallbackId aborts the dispatch with "!callback" before any
            // callback is recorded.
            val storeCallbackId: Int = CallbackDispatcher.storeCallbackId(CallbackDispatcher.currentCallbackId(), null)
                ?: throw withTrace(IllegalStateException("!callback", null), Traces.current())
            val callbackId: Int = storeCallbackId
            val callbackIdText: String = CallbackIdRules.formatId(callbackId, true)
            val handler: Handler? = CallbackDispatcher.handler
            val onHandlerThread: Boolean = CallbackDispatcher.isOnHandlerThread(handler)
            // This is decided once, before dispatch, and is saved in every CallbackRecord of this
            // call.
            val isBackgroundThread: Boolean = !onHandlerThread
            val namedHandler: NamedHandler? = handler as? NamedHandler

            // The callback runs inline on the current thread with the same bookkeeping. It returns
            // before the renaming path below.
            if (namedHandler != null && !namedHandler.threadNaming) {
                // The handler does not want its thread renamed: dispatch right here.
                val disposed = request.disposed
                // Callback 110 is still dispatched when the request is disposed.
                if (disposed && callbackId != 110) {
                    val logger = CallbackDispatcher.logger
                    if (logger != null && logger.isLoggable(5)) {
                        val entry = logger.entry(
                            withTrace(IllegalStateException("!dispatch: $callbackIdText ~ $request", null), CallbackDispatcher.trace),
                            "Cannot dispatch, disposed: %s ~ %s", callbackIdText, request
                        )
                        if (entry is LogEntry) {
                            logger.logEntry(logger.tag(), 5, entry)
                        } else if (entry != null) {
                            logger.logMessage(logger.tag(), 5, entry)
                        }
                    }

                    return
                }

                request.pendingIds()?.add(callbackId)

                // The start time is taken after the id is marked pending, so the record covers
                // both lookup.start and onStore.
                val startAt: Long = System.currentTimeMillis()

                try {
                    lookup.start(message)
                    config.onStore(request, stores, lookup)
                } catch (e: Throwable) {
                    // A caught failure is stored with rethrow false rather than thrown, so the
                    // record below is still written and the last step decides what to do with it.
                    CallbackDispatcher.setPendingException(e to false)
                } finally {
                    // Whatever is pending is taken here, whether set by the catch above or
                    // earlier, so a finished callback never leaves a pending exception behind for
                    // the next one.
                    val (failure, rethrow) = CallbackDispatcher.takePendingException()
                    val callbackCompletion = CallbackRecord(callbackId, startAt, "exec",
                        CallbackDispatcher.isResumed, isBackgroundThread, disposed, failure)
                    // The callback id added to pendingIds before the call is removed here, even
                    // when lookup or onStore throws.
                    recordExecution(request, callbackCompletion).remove(callbackId)
                    namedHandler.execStats.add(callbackCompletion)
                    CallbackDispatcher.suppressExceptionOnNonResumedBackground(callbackId, failure, rethrow)
                }

                return
            }

            // For callback 42 and request tag "t" the thread becomes "42-t". Off the handler
            // thread the name gets "!", as in "renbeza-thread!".
            val threadName = "$callbackId-${request.requestTag()}"
            val name: String = namedHandler?.name ?: "renbeza-thread"
            val sign: String = if (!onHandlerThread) "!" else ""

            runWithThreadName(threadName, name + sign) {
                // Here a request that is not Disposable always counts as not disposed.
                val disposed = (request as? Disposable)?.disposed == true
                // Callback 110 is still dispatched when the request is disposed.
                if (disposed && callbackId != 110) {
                    val logger = CallbackDispatcher.logger
                    if (logger != null && logger.isLoggable(5)) {
                        val entry = logger.entry(
                            withTrace(IllegalStateException("!dispatch: $callbackIdText ~ $request", null), CallbackDispatcher.trace),
                            "Cannot dispatch, disposed: %s ~ %s", callbackIdText, request
                        )
                        if (entry is LogEntry) {
                            logger.logEntry(logger.tag(), 5, entry)
                        } else if (entry != null) {
                            logger.logMessage(logger.tag(), 5, entry)
                        }
                    }

                    return@runWithThreadName
                }

                request.pendingIds()?.add(callbackId)

                val startAt: Long = System.currentTimeMillis()

                try {
                    lookup.start(message)
                    config.onStore(request, stores, lookup)
                } catch (e: Throwable) {
                    CallbackDispatcher.setPendingException(e to false)
                } finally {
                    val (failure, rethrow) = CallbackDispatcher.takePendingException()
                    val callbackCompletion = CallbackRecord(callbackId, startAt, "exec",
                        CallbackDispatcher.isResumed, isBackgroundThread, disposed, failure)
                    recordExecution(request, callbackCompletion).remove(callbackId)
                    if (namedHandler != null) {
                        namedHandler.execStats.add(callbackCompletion)
                    }
                    CallbackDispatcher.suppressExceptionOnNonResumedBackground(callbackId, failure, rethrow)
                }
            }
        }

        override fun invoke() {
            return dispatch()
        }
    }

    class ChainWrapper(
        private val state: LoginRenbeza.State,
        private val request: ActiveRequest,
        private val function: (Request, Message, Any?, Key.Chit, PersistableBundle, Any?, Boolean) -> Int,
        private val handler: ConfigRequestHandler,
        private val rsaKey: RsaKey,
        private val parameter: Key.Chit
    ) : (CredentialsCallback?) -> CredentialsCallback {

        fun wrap(previous: CredentialsCallback?): CredentialsCallback {
            // Invalid credentials: the previous callback is invalidated before a new one is chained.
            if (state == LoginRenbeza.State.INVALID_CREDENTIALS && previous != null) {
                previous.invalidate()
            }

            return CredentialsCallback(request, CredentialsRequestInvoker(function, handler, rsaKey, parameter))
        }

        override fun invoke(p1: CredentialsCallback?): CredentialsCallback {
            return wrap(p1)
        }
    }
}
