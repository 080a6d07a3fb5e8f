package io.renbeza.client.meta.dispatch

import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.RequestState
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.logging.LogEntry
import io.renbeza.client.meta.logging.Logger

internal class RequestManager<A> {
    private fun dispatch(
        target: Any?,
        requestId: Int,
        pending: ActiveRequest?,
        exceptionMarker: Boolean,
        tracker: ActivityTracker?,
        niceName: String,
        handler: RequestHandlerOnAbort,
        request: ActiveRequest,
        failure: RequestFailure?
    ) {
        val disposed = (target as? Disposable)?.disposed == true
        // Disposed targets are skipped with a level-5 log, except request id 110. The early return
        // also skips the stats record and the completed call.
        if (disposed && requestId != 110) { // 110 is dispatched even when disposed
            val logger: Logger? = CallbackDispatcher.logger
            if (logger != null && logger.isLoggable(5)) {
                val message = "!dispatch: $niceName ~ $target"
                when (val entry = logger.entry(
                    withTrace(IllegalStateException(message, null), CallbackDispatcher.trace),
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

        pending?.dispatching()?.add(requestId)

        val start = System.currentTimeMillis()
        try {
            // A target that is not an ActiveRequest throws here. The catch below records that as
            // an unhandled failure, so the finally block still completes the request.
            target as ActiveRequest
            handler.onAbort(request, failure != null, failure)
        } catch (e: Throwable) {
            CallbackDispatcher.failure = Pair(e, false)
        } finally {
            // Always record the execution, also when the handler failed
            val (error, handled) = CallbackDispatcher.takeFailure()
            val stat = ExecStat(requestId, start, "exec", CallbackDispatcher.mainThread, exceptionMarker, disposed, error)
            // This removes the id added to the dispatching set before the handler ran.
            pending?.recordExecStat(stat)?.remove(requestId)
            tracker?.execStats?.record(stat)
            CallbackDispatcher.completed(requestId, error, handled)
        }
    }

    private fun settle(
        request: ActiveRequest,
        type: String,
        failure: Any?,
        result: Any?,
        callback: ResultHandler
    ): Pair<Int, Any?> {
        // A request that is already final is ignored and reported as mode 0 with no value.
        if (request.state.final) {
            logger().log(5, "Request already final, ignoring result: '%s' -> %s: %s", type, request, failure ?: result)
            return Pair(0, null)
        }

        val tracked = requestStore().active().byId()[request.id] as TrackedRequest?
        val (state, value, chunked) = if (tracked?.state() == RequestState.COMPLETED) {
            val previous = tracked.result()
            if (previous is RequestFailure) {
                val logger: Logger? = logger()
                if (logger != null && logger.isLoggable(3)) {
                    val (same, cause) = when {
                        previous.matches(failure) -> Pair(true, null)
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
                // Only a failure recorded earlier keeps the chunked flag, which selects mode 0
                // below.
                Triple(RequestState.FAILED, previous, request.chunked)
            } else {
                // With no earlier result, the new result is used.
                val completed = previous ?: result
                val logger: Logger? = logger()
                if (logger != null && failure != null && logger.isLoggable(3)) {
                    when (val entry = logger.entry(
                        toThrowable(failure),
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
            // With no failure the state is SUCCEEDED. The value is the result, or the failure when
            // the result is null.
            Triple(if (failure == null) RequestState.SUCCEEDED else RequestState.FAILED, result ?: failure, false)
        }

        val deadline = request.schedule().resumedDeadline ?: 0L

        // 0: chunked, 1: plain completion, 2: no resume, 3: resume
        val mode = when {
            chunked -> 0
            type != "B" -> 1
            request.flags().isRestored() -> 2
            !session.isActive() -> 1
            client.registry().filter { it.dependsOn(request) }.firstOrNull() != null -> 2
            !request.canResume() -> 1
            deadline != 0L -> 3
            else -> 2
        }

        // Only mode 3 builds a resume callback.
        val onResume: (() -> Unit)? = if (mode >= 3) {
            { resume(request, value, result, failure, callback) }
        } else {
            null
        }

        if (state.final) {
            finish(request, state, onResume, deadline)
        } else {
            update(request, state, onResume = onResume, deadline = deadline)
        }
        return Pair(mode, value)
    }

    private fun abortRequest(request: ActiveRequest, failure: RequestFailure?) {
        // Listeners are notified only when the request is not yet done.
        val notify = !request.isDone(false)
        abort(request, null, failure, notify)
    }
}
