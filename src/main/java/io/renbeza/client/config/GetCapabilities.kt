package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.Capabilities
import io.renbeza.client.Privileges
import io.renbeza.client.meta.Require

/**
 * Reads the current [Capabilities] of the Renbeza app.
 */
@Require(Privileges.CONFIG)
interface GetCapabilities : ConfigAction<Capabilities> {

    companion object Caller : Action.Caller
}
