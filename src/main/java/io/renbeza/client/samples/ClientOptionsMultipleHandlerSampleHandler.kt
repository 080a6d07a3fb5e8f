/*
 * Logs each callback the client raises through one shared handler object: connection changes,
 * disposal with the requests it dropped, per-request options, obtained requests and action
 * failures. Each entry goes to the log of the client or manager that reported it.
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
import io.renbeza.client.RequestOptions

class ClientOptionsMultipleHandlerSampleHandler :
    RequestHandler,
    FailureHandler,
    ClientHandler
{
    override fun onConnect(client: Client, capabilities: Capabilities?, failure: Failure?) {
        // Connection reports that arrive after the client manager is disposed are dropped without
        // logging.
        if (!client.clientManager.disposed) {
            // Capabilities without a failure means connected, and both present means the
            // connection was lost. Anything else counts as a failed connect, whose error may be
            // null.
            if (capabilities != null && failure == null) {
                client.log("POS app connected: %s", capabilities.descriptor)
            } else if (capabilities != null && failure != null) {
                client.log(failure.error, "POS app disconnected: %s -> %s", capabilities.descriptor, failure)
            } else {
                client.log(failure?.error, "POS app cannot connect: %s", failure)
            }
        }
    }

    override fun onDispose(client: Client, pending: List<Request>) {
        client.log("Client disposed: %s -> discarded pending requests: %s", client, pending)
    }

    override fun onRequestOptions(request: Request, options: RequestOptions) {
        // Requests without a code are shown as "no code" rather than null.
        request.manager.log("Request options: %s = %s -> %s", request.requestCode ?: "no code", options, request.manager)
    }

    override fun onRequest(request: Request) {
        request.manager.log("Request obtained: %s = %s -> %s", request.requestCode ?: "no code", request, request.manager)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        manager.log(failure.error, "Action failure: %s = %s -> %s", request?.requestCode ?: "no code", failure, manager)
    }
}
