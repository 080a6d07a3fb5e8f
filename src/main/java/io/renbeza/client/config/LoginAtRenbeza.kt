package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.Privileges
import io.renbeza.client.meta.Require

/**
 * Logs in to the Renbeza app in its own screen; [force] logs in again when already logged in.
 */
@Require(Privileges.LOGIN)
interface LoginAtRenbeza : ConfigAction<Boolean>, MustRemainInBackground<Boolean> {

    val force: Boolean
        get() = false

    companion object Caller : Action.Caller
}
