package io.renbeza.client.meta.process

import io.renbeza.client.meta.connection.AppContext
import android.app.Application
import io.renbeza.client.meta.logging.Logger

/**
 * Implements instances of [AppContext].
 */
class AppContextImpl(override val application: Application, override val log: Logger) : AppContext
