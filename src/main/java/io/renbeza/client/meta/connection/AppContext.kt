package io.renbeza.client.meta.connection

import android.app.Application
import io.renbeza.client.meta.logging.Logger

/** The host application and the logger that the SDK's components work with. */
interface AppContext {
    val application: Application
    val log: Logger
    val logLevel: Int? get() = null
}
