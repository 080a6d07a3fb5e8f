package io.renbeza.client.config

import io.renbeza.client.Manager

/**
 * Runs the [ConfigAction]s of a client: login, store configuration and queries of the Renbeza app.
 */
interface ConfigManager : Manager<ConfigAction<*>>
