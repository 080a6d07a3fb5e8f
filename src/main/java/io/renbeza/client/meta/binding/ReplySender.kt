package io.renbeza.client.meta.binding

import android.content.Context
import io.renbeza.client.meta.logging.Loggable
import io.renbeza.client.meta.process.ProcessInfo

/**
 * Sends the result of a received action back as its counterpart (negated) action.
 */
internal class ReplySender<T>(context: Context, process: ProcessInfo, scope: Any, logger: Loggable? = null) {

    private val sender = BoundServiceProxy<Any>(context, process, scope as? Thrower ?: object : Thrower {}, logProvider = logger)

    fun send(reply: ActionRequest, value: T): ActionRequest? = sender.invoke(reply.negated, value)
}
