/*
 * Configures a client for the sample runner, routing the client, request and failure handlers to
 * the same SampleRunner.clientHandler.
 */
package io.renbeza.client.samples

import android.content.Context
import io.renbeza.client.ClientOptions
import io.renbeza.client.LogOptions
import io.renbeza.client.OutputType
import io.renbeza.client.domain.Integrator

class SampleRunnerOptions(
    type: OutputType<*>,
    context: Context,
    integrator: Integrator,
) : ClientOptions(context, integrator) {
    override val logOptions = LogOptions(2, type)
    override val clientHandler = SampleRunner.clientHandler
    override val requestHandler = SampleRunner.clientHandler
    override val failureHandler = SampleRunner.clientHandler
    /**
     * Unlike the three lines above, this takes the result of invoking clientHandler, not the
     * object itself.
     */
    override val handler = SampleRunner.clientHandler()
}
