/*
 * Wraps one fixed ClientOptions as a no-argument function, so each call to invoke returns that
 * same stored instance.
 */
package io.renbeza.client.samples

import io.renbeza.client.ClientOptions

internal class ClientOptionsCreateClientHandlerSampleClient(
        private val options: ClientOptions
) : () -> ClientOptions {

    override fun invoke(): ClientOptions {
        return invokeOptions()
    }

    fun invokeOptions(): ClientOptions {
        return options
    }

}
