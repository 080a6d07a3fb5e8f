/*
 * Logs each client callback and drives SampleRunner: a connect starts the run, each final callback
 * records an unsuccessful outcome and moves on to the next sample, and a dispose moves on only
 * while all samples are being run. Outcomes are kept in SampleRunner.failures, keyed by the
 * request code as a Long.
 */
package io.renbeza.client.samples

import io.renbeza.client.Capabilities
import io.renbeza.client.Client
import io.renbeza.client.ClientHandler
import io.renbeza.client.Failure
import io.renbeza.client.FailureHandler
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.RequestState
import io.renbeza.client.meta.CallbackStats

class SampleRunnerClientHandler :
    RequestHandler, FailureHandler, ClientHandler {

    override fun onConnect(client: Client, capabilities: Capabilities?, failure: Failure?) {
        client.log(failure?.error, "SampleRunner - client connected: %s -> %s", capabilities, failure ?: "no failure")
        // The run starts whether or not the connect reported a failure.
        SampleRunner.start(client, capabilities)
    }

    override fun onRequest(request: Request) {
        request.manager.log("SampleRunner - sample request available: %s = %s", request.requestCode, request)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        manager.log(failure.error, "SampleRunner - failure: %s = %s -> %s", request?.requestCode ?: "no code", request, failure)
        // Nothing is recorded when the request code is null, and a later failure for the same code
        // replaces the earlier one.
        request?.requestCode?.toLong()?.let {
            SampleRunner.failures?.put(it, failure)
        }
    }

    override fun onFinal(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) {
        manager.log("SampleRunner - sample completed: %s = %s: <%s>", requestCode, request, produced)

        // The stats block runs only when processed returns a non-null result for this request id.
        manager.processed(request?.id)?.run {
            // Logs only the stats that have been counted at least once
            val log = { stats: CallbackStats ->
                if (stats.count > 0) {
                    manager.log("SampleRunner - sample request %s stats: %s", stats.name, stats)
                }
            }
            log(waitStats)
            log(execStats)
            log(respStats)
        }

        if (request?.state != RequestState.SUCCEEDED) { // Save the sample result
            request?.requestCode?.toLong()?.run {
                // A Failure already stored by onFailure is kept, so the request state is recorded
                // only for codes with no entry yet.
                if (SampleRunner.failures?.get(this) == null) {
                    SampleRunner.failures?.put(this, request.state)
                }
            }
            // A successful request skips this check and always moves on, even on a disposed
            // client.
            if (manager.client.clientManager.disposed) { // Stop running samples when the client is disposed
                return
            }
        }
        SampleRunner.runNext(manager.client, produced)
    }

    override fun onDispose(client: Client, pending: List<Request>) {
        client.log.log("SampleRunner - client disposed, pending samples may not complete normally: %s -> %s: %s", client, SampleRunner, pending)
        if (SampleRunner.all != null) { // Continue with the next sample when running all samples
            // Unlike the call from onFinal, no client or produced result is passed here.
            SampleRunner.runNext(null, null)
        }
    }

}
