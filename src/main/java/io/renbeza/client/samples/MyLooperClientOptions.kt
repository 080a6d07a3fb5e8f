/*
 * Client options built from a context and integrator that override log options with LogOptions(2),
 * the handler with one derived from the given handler, and the stats options.
 */
package io.renbeza.client.samples

import android.content.Context
import android.os.Handler
import io.renbeza.client.ClientOptions
import io.renbeza.client.LogOptions
import io.renbeza.client.domain.Integrator
import io.renbeza.client.meta.StatsOptions
import io.renbeza.client.newHandler

class MyLooperClientOptions(
        private val statsOptions2: StatsOptions,
        handler: Handler,
        context: Context,
        integrator: Integrator
) : ClientOptions(context, integrator) {

    override val logOptions: LogOptions = LogOptions(2)

    /**
     * Derived once at construction and named pos-looper.
     */
    override val handler: Handler = handler.newHandler("pos-looper")

    override val statsOptions: StatsOptions
        get() = statsOptions2

}
