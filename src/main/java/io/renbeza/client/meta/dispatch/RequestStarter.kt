package io.renbeza.client.meta.dispatch

import android.util.Log
import io.renbeza.client.Request
import io.renbeza.client.RequestState
import io.renbeza.client.meta.logging2.LogEntry

/** Checks and/or processing request call. */
internal class RequestStarter(
    private val manager: RequestController<*>,
    val request: Request
) : () -> Boolean {

    /**
     * Returns true only when the engine accepts the request; a validation or check failure
     * dispatches its task under code 110 and returns false.
     */
    override fun invoke(): Boolean {
        manager.validateRequest(request)?.let {
            manager.dispatchCall(request, 110, true, FinalizeTask(manager, request, it))
            return false
        }

        // Throws ClassCastException if the request is not an ActiveRequest.
        val record = request.let { it as ActiveRequest }

        when {
            record.chunked -> {
                // chunked requests skip the settings and checks
            }
            record.resultCode != null -> {
                // requests with a result code skip the settings and checks
            }
            else -> {
                manager.resolveSettings(record)

                // Resolving settings may dispose the record; stop before checks and the engine.
                if (record.disposed) return false

                manager.checkRequest(record)?.let {
                    manager.dispatchCall(record, 110, true, ChunkedRetryTask(manager, record, it))
                    return false
                }
            }
        }

        return if (manager.engine.accept(record, ResultForwarder(manager, record))) {
            // The stale check is attached only when default processing is possible.
            val valid = if (record.canProcessDefault()) StaleRequestCheck(record, manager) else null
            record.processed = manager.updateRecord(record, RequestState.PROCESSING, check = valid).createdAt
            val log = manager.logger
            if (log != null && log.isEnabled(Log.INFO)) {
                val entry: Any? = log.entry("Request processing: %s", record)
                if (entry is LogEntry) {
                    log.log(log.tag(), Log.INFO, entry)
                } else if (entry != null) {
                    log.logFormat(log.tag(), Log.INFO, entry)
                }
            }
            true
        } else {
            record.processed = manager.finalizeRequest(record, RequestState.NOT_PROCESSED).createdAt
            // A rejected chunked request gets no FailTask.
            if (!record.chunked) {
                manager.callDispatch(record, 350, false, FailTask(manager, record))
            }
            false
        }
    }
}
