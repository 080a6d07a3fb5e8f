package io.renbeza.client.meta.connection

import android.app.Application
import android.content.Context
import io.renbeza.client.meta.app.ApplicationHost
import io.renbeza.client.meta.logging.Logger2

class AppContext(context: Context, private val log: Logger2) : ApplicationHost {
    /**
     * Throws ClassCastException if the application context is not an Application.
     */
    override val application: Application = context.applicationContext as Application
    override fun getLog() = log
}
