/*
 * Reports a stored failure by calling either the caller's callback or the request manager.
 * CallbackDispatchTask is a no-argument function: invoking it sends the failure to the caller's
 * callback with a null result or, when there is no callback, to dispatchFailure. dispatchFailure
 * builds the action request, wraps it in a new PendingMessage keyed by a random UUID and the
 * current time, and finishes a new RequestImpl with the failure.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.meta.protocol.PendingMessage
import java.util.UUID

internal class CallbackDispatchTask(
    private val callback: CallerCallback<*>?,
    private val manager: RequestManager<*>,
    private val action: Action<*>,
    private val requestId: Long?,
    private val failure: MetaFailure
) : () -> Unit {

    override fun invoke() {
        dispatchCallback()
    }

    @Suppress("UNCHECKED_CAST")
    private fun dispatchCallback() {
        // With no caller callback, the failure still reaches the manager, so the request is
        // finished rather than dropped.
        if (callback == null) {
            manager.dispatchFailure(
                action = action,
                requestId = requestId,
                failure = failure
            )
        } else {
            (callback as CallerCallback<Any?>).invoke(
                null,
                failure
            )
        }
    }

}

/**
 * Reports [failure] for [action] on a request that never reached the Renbeza app, with [requestId]
 * as its request code.
 */
@Suppress("UNCHECKED_CAST")
internal fun RequestManager<*>.dispatchFailure(action: Action<*>?, requestId: Long?, failure: MetaFailure) {
    // A null action or a null result from toActionRequest leaves info null, and the failure is
    // then only logged.
    val info = action?.let { (this as RequestManager<Action<*>>).toActionRequest(it) }
    if (info == null) {
        logger.log(5, "Cannot report failure, no descriptor: %s -> %s", action, failure)
        return
    }
    val key = PendingMessage(name, info.messageId, UUID.randomUUID(), info.action.javaClass.simpleName, requestId, created = System.currentTimeMillis())
    finish(RequestImpl(this, createOptions(key), info, null, requestId, null, null), null, failure)
}
