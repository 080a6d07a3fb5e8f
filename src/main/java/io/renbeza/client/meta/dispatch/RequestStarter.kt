/*
 * Validates a request, applies its descriptor options and hands it to the manager's proxy,
 * returning whether processing began. Each failure is reported through callDispatch with the
 * failure callback id, after which the method returns false.
 */
package io.renbeza.client.meta.dispatch

import android.util.Log
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.Request
import io.renbeza.client.RequestState
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

/** Checks and/or processing request call. */
internal class RequestStarter(
    private val manager: RequestManager<*>,
    val request: Request
) : () -> Boolean {

    override fun invoke(): Boolean {
        // A non-null validation result is the failure, passed on to fail.
        manager.validateRequest(request)?.let {
            manager.callDispatch(request, CALLBACK_ON_FAILURE, true) { manager.fail(request as RequestImpl, it) }
            return false
        }

        // Throws ClassCastException unless the request is a RequestImpl.
        val record = request.let { it as RequestImpl }

        when {
            record.chunked -> {
                // chunked requests skip the settings and checks
            }
            record.submittedAt != null -> {
                // requests submitted before skip the settings and checks
            }
            else -> {
                // The options block may dispose the record, so disposal is checked only after it
                // runs.
                record.info.descriptor.options?.invoke(record.options)

                if (record.disposed) return false

                (record.capabilities as? ClientCapabilities)?.let { manager.validateRequestOptions(record.options, it) }?.let {
                    manager.callDispatch(record, CALLBACK_ON_FAILURE, true) { manager.fail(record, it) }
                    return false
                }
            }
        }

        return if (manager.proxy.dispatch(record, ResultForwarder(manager, record))) {
            // A stale check is attached unless the action is MustRemainInBackground.
            val valid = if (record.action !is MustRemainInBackground<*>) StaleRequestCheck(record, manager) else null
            // The processed time is the createdAt of the updated PROCESSING record.
            record.processed = manager.updateRecord(record, RequestState.PROCESSING, check = valid).createdAt
            val log = manager.logger
            if (log != null && log.isEnabled(Log.INFO)) {
                val entry: Any? = log.createEntry("Request processing: %s", record)
                if (entry is LogEntry) {
                    log.log(log.tag(), Log.INFO, entry)
                } else if (entry != null) {
                    log.logFormat(log.tag(), Log.INFO, entry)
                }
            }
            true
        } else {
            record.processed = manager.finalizeRequest(record, RequestState.NOT_PROCESSED).createdAt
            // Chunked requests are finalized as NOT_PROCESSED without a code 350 failure.
            if (!record.chunked) {
                manager.callDispatch(record, 350, false) { manager.fail(record, MetaFailure(requestId = record.id, code = 350, message = "not processed: $record")) }
            }
            false
        }
    }
}
