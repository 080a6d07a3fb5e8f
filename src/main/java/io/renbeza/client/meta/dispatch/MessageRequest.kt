/*
 * Adapts a RenbezaClient to AppContext, exposing its application, its configured log level (null
 * when it has no log options) and a logger chosen once at construction.
 */
package io.renbeza.client.meta.dispatch

import android.app.Application
import io.renbeza.client.meta.format.TaggedLogger
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.connection.AppContext

internal class MessageRequest(info: RenbezaClient, tag: String?) : AppContext {

    private val app = info.clientOptions.application
    private val level = info.clientOptions.logOptions?.logLevel
    private val logger: TaggedLogger = if (tag == null) {
        info.currentLog()
    } else {
        // scoped(tag) can return null, and then the unscoped client log is used instead.
        info.currentLog().scoped(tag) ?: info.currentLog()
    }

    override val log: Logger
        get() = logger

    override val logLevel: Int?
        get() = level

    override val application: Application
        get() = app

    /**
     * Returns the same instance as log, typed as TaggedLogger.
     */
    val currentLogger: TaggedLogger
        get() = logger

}
