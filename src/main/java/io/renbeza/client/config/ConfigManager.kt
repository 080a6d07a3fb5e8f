package io.renbeza.client.config

import io.renbeza.client.Manager
import io.renbeza.client.domain.RenbezaCredentials

/**
 * Runs the [ConfigAction]s of a client: login, store configuration and queries of the Renbeza app.
 */
interface ConfigManager : Manager<ConfigAction<*>> {

    /** Overwrites the secrets of the credentials in place and returns them. */
    fun clobber(credentials: RenbezaCredentials): RenbezaCredentials
}
