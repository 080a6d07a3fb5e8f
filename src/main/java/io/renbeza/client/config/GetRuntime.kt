package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.Privileges
import io.renbeza.client.meta.Require

/**
 * Reads the runtime information lines of the Renbeza app.
 */
@Require(Privileges.CONFIG)
interface GetRuntime : ConfigAction<List<String>> {

    companion object Caller : Action.Caller
}
