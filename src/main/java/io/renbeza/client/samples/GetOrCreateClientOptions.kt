/*
 * Builds client options from a context, an optional integrator and an optional handler, delegating
 * to the sample factory on every invocation.
 */
package io.renbeza.client.samples

import android.content.Context
import android.os.Handler
import io.renbeza.client.ClientOptions
import io.renbeza.client.domain.Integrator

private class GetOrCreateClientOptions(
        private val context: Context,
        private val integrator: Integrator?,
        private val handler: Handler?
): Function0<ClientOptions> {
    override fun invoke(): ClientOptions {
        return ClientSamples.createClientOptionsSample(
                context = context,
                integrator = integrator ?: ClientSamples.createIntegratorForRenbezaIoAppSample(),
                handler = handler
        )
    }
}
