package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.Privileges
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.Require

/**
 * Configures the Renbeza app for a store picked in its own screen.
 */
@Require(Privileges.CONFIG_ADMIN_REMOTE)
interface ConfigureAtRenbeza : ConfigAction<Store>, MustRemainInBackground<Store> {

    /** Narrows the stores offered in the Renbeza app's screen. */
    val query: String? get() = null

    companion object Caller : Action.Caller
}
