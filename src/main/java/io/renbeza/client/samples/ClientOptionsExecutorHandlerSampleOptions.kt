/*
 * Builds client options whose handler comes from the given executor under the name "pos-executor",
 * with the log flag passed through, and whose log options are created with 3.
 */
package io.renbeza.client.samples

import android.content.Context
import android.os.Handler

import io.renbeza.client.ClientOptions
import io.renbeza.client.LogOptions
import io.renbeza.client.domain.Integrator
import io.renbeza.client.newHandler

import java.util.concurrent.Executor

class ClientOptionsExecutorHandlerSampleOptions(executor: Executor, log: Boolean, context: Context, integrator: Integrator) :
        ClientOptions(context, integrator) {

    override val logOptions: LogOptions

    override val handler: Handler

    init {
        this.logOptions = LogOptions(3)
        this.handler = executor.newHandler("pos-executor", log)
    }

}
