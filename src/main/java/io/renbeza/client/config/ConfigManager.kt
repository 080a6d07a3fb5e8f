package io.renbeza.client.config

import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.RequestState
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.meta.dispatch.asClientManager

/**
 * Runs the [ConfigAction]s of a client: login, store configuration and queries of the Renbeza app.
 */
interface ConfigManager : Manager<ConfigAction<*>> {

    /** Overwrites the secrets of the credentials in place and returns them. */
    fun clobber(credentials: RenbezaCredentials): RenbezaCredentials
}

/** Sends the callback form's [action] before the call returns: its own request handler first, then, if that left it unsent, [options] and the request is processed. */
internal fun <A> ConfigManager.requestAndProcess(action: A, requestCode: Long?, options: (Request) -> Unit = {}): Boolean
        where A : ConfigAction<*>, A : RequestHandlerOnRequest =
    asClientManager().requestAndWait(action, requestCode) { request ->
        action.onRequest(request)
        // An onRequest that processed the request itself has locked its options.
        if (request.state == RequestState.CREATED) {
            options(request)
            request.process()
        }
    }
