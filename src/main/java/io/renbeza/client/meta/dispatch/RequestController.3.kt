package io.renbeza.client.meta.dispatch

import io.renbeza.client.FailureHandler
import io.renbeza.client.Request
import io.renbeza.client.RequestState
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.process.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * Class holding logic to control requests.
 */
internal class RequestController {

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
        private val controller: RequestController,
        private val record: ActiveRequest,
        private val failure: Failure
    ) : () -> Unit {
        override fun invoke() {
            val disposed = value is Disposable && value.disposed
            // A disposed value is skipped with a warning unless the code is 110; a disposed value
            // with code 110 is still dispatched.
            if (disposed && requestCode != 110)
                DispatchState.getLoggerOf(null)?.warn(
                    IllegalStateException("!dispatch: $label ~ $value").withTrace(DispatchState.getTraceOf(null))
                ) {
                    "Cannot dispatch, disposed: %s ~ %s".format(label, value)
                }
            else {
                // The code is registered before the handler runs and removed in finally, so it is
                // held only for the duration of the call.
                active?.activeIds?.add(requestCode)
                val t0 = System.currentTimeMillis()
                try {
                    value as ActiveRequest
                    failureHandler.onFailure(controller, record, failure)
                } catch(t: Throwable) {
                    // Throwables are not rethrown here; they are parked as pending and raised in
                    // the finally block through raiseSuppressedOn.
                    DispatchState.setPendingExceptionOf(t to false)
                } finally {
                    // Taking the pending exception in finally clears it whether the handler
                    // returned or threw.
                    val (ex, final) = DispatchState.takePendingException()
                    val i = ExecStat(requestCode, t0, "exec", DispatchState.isResumedOf(null), retry, disposed, ex)
                    i.also { i ->
                        active?.let { req ->
                            req.takeActiveIds(i).remove(requestCode)
                        }
                        named?.execStats?.add(i)
                        DispatchState.raiseSuppressedOn(null, requestCode, ex, final)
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
        private val controller: RequestController,
        private val request: Request
    ) : () -> Boolean {

        override fun invoke(): Boolean {
            val t0 = System.currentTimeMillis()
            try {
                val locked = try {
                    // Waits at most 1000 ms, and an interrupt counts as not locked.
                    lock.tryLock(1000, TimeUnit.MILLISECONDS)
                } catch (x: InterruptedException) {
                    false
                }

                if (!locked) {
                    logger?.warn(IllegalStateException()) {
                        "__5dc6a4a5191d0e08d0c70ea9f5fb70622fda495fb0d569355d5b8388223ca32f__%d__0bacc36f488fc7454c57198dab81d61203d32bbd34c2bb8f57649c57ef1bb9ed__".format(1000)
                    }
                    // After the warning this blocks without a timeout, so the task always goes on
                    // holding the lock; the inner finally releases it on every return path.
                    lock.lock()
                }
                try {
                    with(controller) {
                        // dispatch the failure of an invalid request
                        validateRequest(request)?.also {
                            dispatchCall(request, 110, true, RetryTask(request, it))
                            return false
                        }

                        with(request as ActiveRequest) {
                            // drop the current request?
                            if (!chunked && resultCode == null) {
                                // A non-chunked request with no result code is dropped; when it is
                                // disposed, nothing is dispatched and false is returned.
                                dropRequest(request)
                                if (!disposed) {
                                    checkRequest(request)?.also {
                                        dispatchCall(request, 110, true, ChunkedRetryTask(request, it))
                                        return false
                                    }
                                } else {
                                    return false
                                }
                            }

                            if (!engine.dispatch(request, GateCallback(controller, request))) {
                                // A refused request is finalized as NOT_PROCESSED, but a failure
                                // is dispatched only for non-chunked requests.
                                request.processed = request.finalizeRequest(RequestState.NOT_PROCESSED).createdAt
                                if (!chunked) dispatchCall(request, 350, false, FailTask(request))
                                return false
                            }

                            // The notifier is attached only when canProcess() holds.
                            val callback = if (canProcess()) ProcessingNotifier(request, controller) else null
                            request.processed = request.updateRecord(RequestState.PROCESSING, callback = callback).createdAt
                            controller.logger?.debug { "Request processing: $request" }
                            return true
                        }
                    }
                } finally {
                    lock.unlock()
                }
            } finally {
                System.currentTimeMillis() - t0
            }
        }

    }

}
