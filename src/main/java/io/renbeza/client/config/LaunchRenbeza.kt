package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.Privileges
import io.renbeza.client.meta.Require

/**
 * Opens the Renbeza app, at the screen named by [action] if given.
 */
@Require(Privileges.LOGIN, Privileges.CONFIG)
interface LaunchRenbeza : ConfigAction<Boolean> {

    val action: String?
        get() = null

    companion object Caller : Action.Caller
}
