/*
 * Returns the same ClientOptions given at construction on every call.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.ClientOptions

class OptionsProvider(private val options: ClientOptions) : Function0<ClientOptions> {

	override fun invoke(): ClientOptions {
		return options
	}

}
