package io.renbeza.client.samples

import android.content.Context
import android.os.Handler

import io.renbeza.client.ClientOptions
import io.renbeza.client.domain.Integrator
import io.renbeza.client.newHandler

class ClientOptionsHandlerSampleOptions(handler: Handler?, context: Context, integrator: Integrator)
    : ClientOptions(context, integrator) {

    override val handler: Handler

    init {
        // Fall back to a new handler when none is given.
        this.handler = handler ?: newHandler("pos-handler")
    }

}
