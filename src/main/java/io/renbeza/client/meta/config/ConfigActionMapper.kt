/*
 * Turns a config action that is an ActionDelegate into one of ten wrapper actions, chosen by the
 * Java class the delegate reports when given the manager viewed as a client manager, and hands the
 * delegate to that wrapper. Actions that are not delegates pass through, so callers can resolve
 * every action the same way.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Manager
import io.renbeza.client.config.ConfigAction
import io.renbeza.client.config.ConfigureAtRenbeza
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.GetCapabilities
import io.renbeza.client.config.GetRuntime
import io.renbeza.client.config.GetRenbezaKey
import io.renbeza.client.config.GetStore
import io.renbeza.client.config.GetStores
import io.renbeza.client.config.LaunchRenbeza
import io.renbeza.client.config.LoginAtRenbeza
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.meta.dispatch.asClientManager

/**
 * Replaces an [ActionDelegate] with the config action matching its type, or `null` if the type is
 * not supported. Any other action is returned unchanged.
 */
internal fun ConfigAction<*>.resolveDelegate(
	manager: Manager<ConfigAction<*>>
): ConfigAction<*>? {
	val impl = this
	return when (impl) {
		is ActionDelegate -> when (impl.type(manager.asClientManager())) {
			// Matching compares Class objects by equality, so only an exact class counts: a
			// delegate reporting a subclass of GetStore falls through to else and yields null, not
			// a StoreAction.
			GetStore::class.java -> StoreAction(impl)
			GetStores::class.java -> StoresAction(impl)
			GetCapabilities::class.java -> CapabilitiesAction(impl)
			GetRuntime::class.java -> RuntimeAction(impl)
			GetRenbezaKey::class.java -> RenbezaKeyAction(impl)
			LaunchRenbeza::class.java -> LaunchAction(impl)
			LoginRenbeza::class.java -> LoginRenbezaAction(impl)
			LoginAtRenbeza::class.java -> LoginAtRenbezaAction(impl)
			ConfigureRenbeza::class.java -> RenbezaConfig(impl)
			ConfigureAtRenbeza::class.java -> AtRenbezaConfig(impl)
			else -> null
		} as ConfigAction<*>?
		else -> impl
	}
}
